package za.co.d6.relay.utils

import android.content.Context
import io.noties.markwon.Markwon

/**
 * The Markdown renderer the notice and event blocks share.
 */
class MarkdownHelper(context: Context) {

    val markwon: Markwon = Markwon.create(context)
}
