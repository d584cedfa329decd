/*
 * Base for response component views. Subclasses supply getAnswer and reset, while this class
 * decides whether an answer may be submitted and renders the question title with a coloured
 * required or optional suffix. The component field must be assigned before canSubmit or
 * setQuestion is called, because reading an unset lateinit property throws.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import java.util.UUID

import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.responses.ResponseComponent

abstract class ResponseComponentView(context: Context) : RecipientComponentView(context) {
    var dirtyListener: DirtyListener? = null

    protected lateinit var component: ResponseComponent
    protected var dirty = false
    protected var noticeId: UUID? = null
    protected var componentId: UUID? = null
    protected var recipientId: UUID? = null

    /**
     * True for any optional component; a required one passes when no recipients are left
     * unanswered or when getAnswer returns a map.
     */
    fun canSubmit(): Boolean {
        return component.required && (component.numRecipientsUnanswered == 0 || getAnswer() != null)
                || !component.required
    }

    fun setQuestion() {
        var required: String
        val color: String
        if (component.required) {
            required = context.getString(R.string.required)
            color = "#ED5045"
        } else {
            required = context.getString(R.string.optional)
            color = "#AAAAAA"
        }

        // The suffix length is kept so both spans cover only the suffix; with the title "Age" and
        // an eight-letter suffix the text is 12 characters long and the spans run from 4 to 12.
        var len = required.length
        required = "${component.title} $required"
        val text = SpannableString(required)
        val sizeSpan = RelativeSizeSpan(0.8f)
        val colorSpan = ForegroundColorSpan(Color.parseColor(color))
        text.setSpan(sizeSpan, required.length - len, required.length, 0)
        text.setSpan(colorSpan, required.length - len, required.length, 0)

        findViewById<TextView>(R.id.text_question)!!.text = text

    }

    abstract fun getAnswer(): HashMap<String, Any>?

    abstract fun reset()

    interface DirtyListener {
        fun onDirtyChanged(componentId: UUID, dirty: Boolean)
    }
}
