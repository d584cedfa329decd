package za.co.d6.relay.domain.models.resources

import java.util.Date
import java.util.UUID

/**
 * A file or image from a notice, listed in the resource library; attributes is a FileResource for
 * files and an Image for images.
 */
data class Resource<T>(
    val id: UUID,
    val noticeId: UUID,
    val type: String,
    val createdAt: Date,
    val attributes: T
)
