package za.co.d6.relay.domain.models

import java.util.UUID

/**
 * A full-screen image, with whether sharing or downloading is allowed.
 */
data class FullScreenImage(
    val id: UUID,
    val url: String,
    val fileName: String,
    val sharingDownloadingEnabled: Boolean
)
