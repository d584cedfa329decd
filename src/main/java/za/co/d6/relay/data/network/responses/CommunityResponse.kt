/*
 * Holds one community as read from the network, including its identity, images, subscription
 * state, channel and category lists, and the switches for ads and features.
 */
package za.co.d6.relay.data.network.responses

import za.co.d6.relay.data.network.responses.resources.ResourceCategoryResponse
import java.util.UUID

/**
 * Lists and feature flags are nullable, so a missing value comes through as null and the caller
 * must choose a default; invite_only and the three ads flags cannot be null.
 */
data class CommunityResponse(
    val id: UUID,
    val name: String,
    val image: String?,
    val cover_image: String?,
    val invite_only: Boolean,
    val is_subscribed: Boolean,
    val channels: List<ChannelResponse>?,
    val targetable_channels: List<ChannelResponse>?,
    val contact_form_categories: List<ContactFormCategoryResponse>?,
    val ads_mobile_keywords: List<String>?,
    val ads_sponsor_enabled: Boolean,
    val ads_sponsored_articles_enabled: Boolean,
    val ads_banners_enabled: Boolean,
    val feature_resources_enabled: Boolean?,
    val feature_gallery_enabled: Boolean?,
    val feature_calendar_enabled: Boolean?,
    val contact_form_enabled: Boolean?,
    val rides_enabled: Boolean?,
    val resource_categories: List<ResourceCategoryResponse>?
)
