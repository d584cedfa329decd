package za.co.d6.relay.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * A WebView that renders an HTML fragment handed to setText.
 */
class HTMLWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    fun setText(html: String) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }
}
