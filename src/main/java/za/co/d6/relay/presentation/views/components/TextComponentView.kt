/*
 * Renders a text component in one of three views chosen by its media type: plain text goes into a
 * TextView, Markdown is rendered through the Markwon instance from MarkdownHelper, and anything
 * else goes into an HTMLWebView. Only the chosen view is made visible here, and the others keep
 * whatever visibility they already had.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.view.View
import android.widget.TextView

import java.util.UUID

import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.TextComponent
import za.co.d6.relay.presentation.views.HTMLWebView
import za.co.d6.relay.utils.MarkdownHelper

class TextComponentView(context: Context) : ComponentView(context) {
    init {
        View.inflate(context, R.layout.component_text, this)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        val textComponent = component as TextComponent
        val mediaType = textComponent.mediaType

        if (mediaType == Globals.MEDIA_TYPE_PLAIN) {
            findViewById<TextView>(R.id.text_plain)!!.visibility = VISIBLE
            findViewById<TextView>(R.id.text_plain)!!.text = textComponent.text
        } else if (mediaType == Globals.MEDIA_TYPE_MARKDOWN) {
            findViewById<TextView>(R.id.text_markdown)!!.visibility = VISIBLE

            // A new MarkdownHelper is built on every call; the text is parsed into a node tree,
            // rendered to a styled Spanned, and then applied to the Markdown TextView.
            val helperMarkdown = MarkdownHelper(context).markwon
            val node = helperMarkdown.parse(textComponent.text)
            val spanned = helperMarkdown.render(node)

            helperMarkdown.setParsedMarkdown(findViewById<TextView>(R.id.text_markdown)!!, spanned)
        } else {
            findViewById<HTMLWebView>(R.id.text_html)!!.visibility = VISIBLE
            findViewById<HTMLWebView>(R.id.text_html)!!.setText(textComponent.text)
        }
    }
}
