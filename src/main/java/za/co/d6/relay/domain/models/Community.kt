/*
 * Holds one community's name, images, subscription and compose flags, channels, contact
 * categories, ad settings and feature switches as an immutable data class, so equality, hashing
 * and copy come from these fields.
 */
package za.co.d6.relay.domain.models

import java.util.UUID
import za.co.d6.relay.domain.models.resources.ResourceCategory

/**
 * Every list field is nullable, so callers must tell null apart from empty; no parameter has a
 * default, so every flag must be passed.
 */
data class Community(
    val id: UUID,
    val name: String,
    val image: String?,
    val coverImage: String?,
    val inviteOnly: Boolean,
    val isSubscribed: Boolean,
    val canComposeNotice: Boolean,
    val channels: List<Channel>?,
    val targetableChannels: List<Channel>?,
    val contactFormCategories: List<ContactFormCategory>?,
    val adsMobileKeywords: List<String>?,
    val adsSponsorEnabled: Boolean,
    val adsSponsoredArticlesEnabled: Boolean,
    val adsBannersEnabled: Boolean,
    val featureResourcesEnabled: Boolean,
    val featureGalleryEnabled: Boolean,
    val featureCalendarEnabled: Boolean,
    val contactFormEnabled: Boolean,
    val ridesEnabled: Boolean,
    val resourceCategories: List<ResourceCategory>?,
)
