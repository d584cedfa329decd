/*
 * A video block holding nothing but the YouTube video id.
 */
package za.co.d6.relay.domain.models.components

data class YoutubeComponent(val videoId: String)
