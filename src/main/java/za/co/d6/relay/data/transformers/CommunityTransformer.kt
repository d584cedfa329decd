/*
 * Maps a CommunityResponse to the domain Community. Each targetable channel is marked subscribed
 * when its id appears among the community's channels. Admin status comes from whether any
 * targetable channel allows creating. Channels, editable channels, contact form categories and
 * resource categories go through their own transformers.
 */
package za.co.d6.relay.data.transformers

import java.util.UUID
import za.co.d6.relay.data.network.responses.CommunityResponse
import za.co.d6.relay.domain.models.Channel
import za.co.d6.relay.domain.models.Community

class CommunityTransformer {

    companion object {

        fun toCommunity(communityResponse: CommunityResponse): Community {

            val channelIds: List<UUID> = communityResponse.channels?.map { it.id } ?: emptyList()
            val targetableChannels = communityResponse.targetable_channels ?: emptyList()

            // Mutates the response's targetable channel objects in place, before editableChannels
            // is built from them. For example, channels [A] with targetable [A (can_create null),
            // B (can_create true)] marks A subscribed and B not, and sets admin to true.
            val isUserAdmin = targetableChannels.onEach { channel ->
                channel.is_subscribed = channelIds.contains(channel.id)
            }.map { channel ->
                channel.can_create ?: false
            }.contains(true)

            // Stays null when the response has no channels, whereas editableChannels falls back to
            // an empty list.
            val channels: List<Channel>? = communityResponse.channels?.map { ChannelTransformer.toChannel(it) }

            val editableChannels: List<Channel> = targetableChannels.filter {
                // A null can_create counts as not editable.
                it.can_create == true
            }.map {
                ChannelTransformer.toChannel(it)
            }

            val contactFormCategories = communityResponse.contact_form_categories?.map {
                ContactFormCategoriesTransformer.toContactFromCategory(it)
            }
            val resourceCategories = communityResponse.resource_categories ?: emptyList()
            // The ads fields pass through as received, while the feature, contact form and rides
            // flags are compared with true, so a missing value becomes false.
            return Community(
                communityResponse.id,
                communityResponse.name,
                communityResponse.image,
                communityResponse.cover_image,
                communityResponse.invite_only,
                communityResponse.is_subscribed,
                isUserAdmin,
                channels,
                editableChannels,
                contactFormCategories,
                communityResponse.ads_mobile_keywords,
                communityResponse.ads_sponsor_enabled,
                communityResponse.ads_sponsored_articles_enabled,
                communityResponse.ads_banners_enabled,
                communityResponse.feature_resources_enabled == true,
                communityResponse.feature_gallery_enabled == true,
                communityResponse.feature_calendar_enabled == true,
                communityResponse.contact_form_enabled == true,
                communityResponse.rides_enabled == true,
                resourceCategories = resourceCategories.map {
                    ResourceCategoryTransformer.toResourceCategory(it)
                }
            )
        }
    }
}
