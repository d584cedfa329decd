/*
 * A file block: name, size in bytes, optional MIME type, URL.
 */
package za.co.d6.relay.domain.models.components

data class FileComponent(val fileName: String, val bytes: Long, val mimeType: String?, val url: String)
