package za.co.d6.relay.domain.models

/**
 * An image's URL, optional medium-size URL and file name.
 */
data class Image(val url: String, val mediumUrl: String?, val fileName: String)
