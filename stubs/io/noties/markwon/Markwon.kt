// Stand-in for Markwon (io.noties.markwon), the Markdown renderer no registry here serves: it hands
// the parsing to commonmark (served) and shows the result through Android's own HTML spans.
package io.noties.markwon

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.widget.TextView
import org.commonmark.node.Node
import org.commonmark.parser.Parser
import org.commonmark.renderer.html.HtmlRenderer

class Markwon private constructor() {

    private val parser = Parser.builder().build()
    private val renderer = HtmlRenderer.builder().build()

    fun parse(input: String): Node = parser.parse(input)

    fun render(node: Node): Spanned =
        Html.fromHtml(renderer.render(node).trim(), Html.FROM_HTML_MODE_COMPACT)

    fun setParsedMarkdown(textView: TextView, markdown: Spanned) {
        textView.text = markdown
    }

    companion object {
        @JvmStatic
        fun create(context: Context): Markwon = Markwon()
    }
}
