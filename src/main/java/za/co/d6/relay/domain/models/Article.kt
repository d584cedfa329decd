package za.co.d6.relay.domain.models

/**
 * The colours are colour strings such as "#FF0000"; a null button title hides the button.
 */
data class Article(
    val cellTitle: String?,
    val contentText: String?,
    val contentButtonTitle: String?,
    val contentButtonColor: String?,
    val contentButtonTextColor: String?
)
