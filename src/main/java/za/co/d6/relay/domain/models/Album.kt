package za.co.d6.relay.domain.models

import java.util.UUID

/**
 * An album's name and media, and whether sharing or downloading is allowed.
 */
data class Album(
    val id: UUID,
    val name: String,
    val sharingDownloadingEnabled: Boolean,
    val media: List<Media>
)
