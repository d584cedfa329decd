package za.co.d6.relay.domain.models.components

/**
 * mediaType is Globals.MEDIA_TYPE_PLAIN, Globals.MEDIA_TYPE_MARKDOWN, or anything else for HTML.
 */
data class TextComponent(val mediaType: String, val text: String)
