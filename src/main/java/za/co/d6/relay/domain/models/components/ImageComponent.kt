/*
 * An image block holding only an optional medium-size URL.
 */
package za.co.d6.relay.domain.models.components

data class ImageComponent(val mediumUrl: String?)
