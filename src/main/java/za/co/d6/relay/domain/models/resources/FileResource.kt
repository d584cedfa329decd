package za.co.d6.relay.domain.models.resources

/**
 * A library file: name, URL, optional MIME type, size in bytes.
 */
data class FileResource(val fileName: String, val url: String, val mimeType: String?, val bytes: Long)
