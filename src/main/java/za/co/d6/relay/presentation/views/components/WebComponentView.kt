/*
 * Shows a web page component in an embedded WebView with JavaScript enabled and keeps link
 * navigation inside that WebView. A progress bar is shown until a page finishes loading, and the
 * first touch on the page reports an interaction event to the action listener.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import java.util.UUID

import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.WebViewComponent

class WebComponentView(context: Context) : ComponentView(context) {
    /**
     * setNotice never resets this, so a reused view reports the interaction only once in its
     * lifetime.
     */
    var actionRecorded = false

    init {
        View.inflate(context, R.layout.component_web_view, this)

        findViewById<WebView>(R.id.web).webViewClient = AppWebViewClients(findViewById(R.id.progress_bar))

        findViewById<WebView>(R.id.web).clearCache(true)
        findViewById<WebView>(R.id.web).clearHistory()
        findViewById<WebView>(R.id.web).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.web).settings.javaScriptCanOpenWindowsAutomatically = true
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        val webViewComponent = component as WebViewComponent

        findViewById<WebView>(R.id.web).loadUrl(webViewComponent.url)
        findViewById<WebView>(R.id.web).setOnTouchListener { _, _ ->
            if (!actionRecorded) {
                actionListener?.onComponentActioned(Globals.NOTICE_WEB_FRAME_INTERACTED, componentId)
                actionRecorded = true
            }
            // Returning false leaves the touch unconsumed, so the WebView still scrolls and
            // handles taps.
            false
        }
    }

    class AppWebViewClients(private val progressBar: ProgressBar) : WebViewClient() {
        init {
            progressBar.visibility = VISIBLE
        }

        /**
         * Loads each requested URL in this same WebView, and returning true tells the WebView that
         * the host has handled the load.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            progressBar.visibility = GONE
        }
    }
}
