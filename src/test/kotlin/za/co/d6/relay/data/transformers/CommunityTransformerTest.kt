/*
 * Unit test of CommunityTransformer.toCommunity on hand-built responses. It checks how the compose
 * permission, the targetable channels with their subscription marks, the feature flags and the
 * rides flag are derived. A second response with no postable channel and a null rides flag shows
 * the defaults.
 */
package za.co.d6.relay.data.transformers

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import za.co.d6.relay.data.network.responses.ChannelResponse
import za.co.d6.relay.data.network.responses.CommunityResponse

class CommunityTransformerTest {

    /**
     * Only the channel list, the targetable list and the rides flag vary; every other positional
     * value is fixed.
     */
    private fun response(channels: List<ChannelResponse>?, targetable: List<ChannelResponse>?, rides: Boolean?) =
        CommunityResponse(UUID.randomUUID(), "Club", null, null, false, true, channels, targetable, null, null,
            false, false, false, true, null, false, null, rides, null)

    @Test
    fun flagsAndAdminComeFromTheResponseAndItsChannels() {
        val followed = ChannelResponse(UUID.randomUUID(), "General", false, false)
        val posting = ChannelResponse(UUID.randomUUID(), "Staff", false, true)
        // followed is in both lists (as a copy in channels), while posting, the only one with its
        // last flag true, is targetable alone.
        val community = CommunityTransformer.toCommunity(
            response(listOf(followed.copy()), listOf(followed, posting), rides = true)
        )

        assertTrue(community.canComposeNotice)
        // only the channels the user may post to, each marked with whether the user follows it
        assertEquals(listOf(posting.id to false), community.targetableChannels!!.map { it.id to it.isSubscribed })
        // The transformer marks the targetable list's own objects: followed, built unsubscribed,
        // now reads true because its copy is in channels.
        assertTrue(followed.is_subscribed)
        assertEquals(listOf(true, false, false), listOf(community.featureResourcesEnabled, community.featureGalleryEnabled, community.featureCalendarEnabled))
        assertTrue(community.ridesEnabled)

        // No channel list and no targetable channel with the last flag set: no compose, null
        // channels, and a null rides flag counts as false.
        val member = CommunityTransformer.toCommunity(response(null, listOf(followed), rides = null))
        assertFalse(member.canComposeNotice)
        assertNull(member.channels)
        assertFalse(member.ridesEnabled)
    }
}
