/*
 * A notice block that holds nothing but a single URL.
 */
package za.co.d6.relay.domain.models.components

data class WebViewComponent(val url: String)
