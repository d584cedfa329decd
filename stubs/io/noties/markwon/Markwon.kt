// Stand-in for Markwon (io.noties.markwon), the Markdown renderer no registry here serves: it hands
// the parsing to commonmark (served) and shows the result through Android's own HTML spans.
package io.noties.markwon

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import org.commonmark.node.Node
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

class Markwon private constructor() {

    private val parser = Parser.builder().build()
    private val renderer = HtmlRenderer.builder().build()

    fun parse(input: String): Node = parser.parse(input)

    /** Spans for the parsed text, less the line breaks that close its last paragraph. */
    fun render(node: Node): Spanned {
        val text = SpannableStringBuilder(Html.fromHtml(renderer.render(node), Html.FROM_HTML_MODE_COMPACT))
        while (text.isNotEmpty() && text.last() == '\n') text.delete(text.length - 1, text.length)
        return text
    }

    fun setParsedMarkdown(textView: TextView, markdown: Spanned) {
        textView.text = markdown
    }

    companion object {
        @JvmStatic
        fun create(context: Context): Markwon = Markwon()
    }
}
