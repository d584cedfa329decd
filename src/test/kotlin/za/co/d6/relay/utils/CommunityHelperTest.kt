/*
 * Checks CommunityHelper's feature switches against the communities it holds in a shared static
 * list; each step replaces the list, and forget empties it after the test. checks gathers five
 * results in a fixed order (nav bar, events, resources, gallery, rides), so each step is a single
 * list comparison.
 */
package za.co.d6.relay.utils

import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import za.co.d6.relay.domain.models.Community

class CommunityHelperTest {

    /**
     * Builds a Community by position; only the id and the resources, gallery, calendar and rides
     * flags vary.
     */
    private fun community(calendar: Boolean, resources: Boolean, gallery: Boolean, rides: Boolean, id: UUID = UUID.randomUUID()) =
        Community(id, "c", null, null, false, true, false, null, null, null, null, false, false, false,
            resources, gallery, calendar, false, rides, null)

    @After
    fun forget() {
        // The list is shared state, so it is emptied to keep later tests from seeing these
        // communities.
        CommunityHelper.communities = emptyList()
    }

    private fun checks() = listOf(
        CommunityHelper.shouldEnableNavBar(), CommunityHelper.shouldShowEvents(),
        CommunityHelper.shouldShowResources(), CommunityHelper.shouldShowGallery(), CommunityHelper.isRidesEnabled()
    )

    @Test
    fun eachCheckHoldsWhenAnyActiveCommunityHasTheFeature() {
        assertEquals(listOf(false, false, false, false, false), checks())

        val rides = community(calendar = false, resources = false, gallery = false, rides = true)
        CommunityHelper.communities = listOf(community(calendar = false, resources = false, gallery = false, rides = false), rides)
        // Rides alone turns on only isRidesEnabled, not the nav bar. By id, it holds for that
        // community and not for an unknown one.
        assertEquals(listOf(false, false, false, false, true), checks())
        assertEquals(listOf(true, false), listOf(CommunityHelper.isRidesEnabled(rides.id), CommunityHelper.isRidesEnabled(UUID.randomUUID())))

        CommunityHelper.communities = listOf(community(calendar = false, resources = true, gallery = false, rides = false),
            community(calendar = false, resources = false, gallery = true, rides = false))
        // Resources and gallery come from different communities, and either one is enough to turn
        // on the nav bar.
        assertEquals(listOf(true, false, true, true, false), checks())

        val fixed = UUID.fromString("952f0b30-1dab-4ec1-a955-cd6c183fe09d")
        CommunityHelper.communities = listOf(community(calendar = true, resources = false, gallery = false, rides = false, id = fixed))
        // The calendar flag turns on the nav bar and events. With this fixed id, rides are
        // expected to be enabled even though the community's rides flag is false.
        assertEquals(listOf(true, true, false, false, true), checks())
    }
}
