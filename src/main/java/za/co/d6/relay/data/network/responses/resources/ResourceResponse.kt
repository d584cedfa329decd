package za.co.d6.relay.data.network.responses.resources

import java.util.UUID

/**
 * A file or image component of a notice. Files fill file_name, url, mime_type and bytes; images
 * fill url, medium_url and file_name.
 */
data class ResourceResponse(
    val id: UUID,
    val notice_id: UUID,
    val type: String,
    val created_at: String,
    val file_name: String?,
    val url: String?,
    val medium_url: String?,
    val mime_type: String?,
    val bytes: Long?
)
