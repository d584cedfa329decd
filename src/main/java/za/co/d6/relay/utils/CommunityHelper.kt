package za.co.d6.relay.utils

import za.co.d6.relay.domain.models.Community
import java.util.UUID

/**
 * Process-wide holder whose checks read whatever list was last assigned to communities.
 */
object CommunityHelper {

    /**
     * Check if rides should be available for this community
     */
    fun isRidesEnabled(communityId: UUID): Boolean = communityId.toString() == "952f0b30-1dab-4ec1-a955-cd6c183fe09d" || (communities.firstOrNull { it.id == communityId }?.ridesEnabled == true)

    /**
     * Check if rides should be available for any of the active communities
     */
    fun isRidesEnabled(): Boolean = communities.map { it.id.toString() == "952f0b30-1dab-4ec1-a955-cd6c183fe09d" || it.ridesEnabled }.contains(true)

    /**
     * Starts empty, so every check returns false until assigned, except
     * isRidesEnabled(communityId) for the fixed id.
     */
    var communities : List<Community> = emptyList()

    /**
     * Check if any of the active communities supports an additional
     * nav drawer feature, so we display the nav drawer
     */
    fun shouldEnableNavBar(): Boolean =
        communities.map {
            // One community with any of these three features enabled is enough to show the drawer.
            it.featureCalendarEnabled
                    || it.featureResourcesEnabled
                    || it.featureGalleryEnabled
        }.contains(true)

    /**
     * Check if any of the active communities supports the calendar feature
     */
    fun shouldShowEvents(): Boolean =
        communities.map {
            it.featureCalendarEnabled
        }.contains(true)

    /**
     * Check if any of the active communities supports the resources feature
     */
    fun shouldShowResources(): Boolean =
        communities.map {
            it.featureResourcesEnabled
        }.contains(true)

    /**
     * Check if any of the active communities supports the gallery feature
     */
    fun shouldShowGallery(): Boolean =
        communities.map {
            it.featureGalleryEnabled
        }.contains(true)
}
