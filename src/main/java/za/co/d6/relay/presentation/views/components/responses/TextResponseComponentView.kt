/*
 * Collects a free-text answer for a notice component from one EditText. setNotice binds the ids,
 * fills the field with the recipient's saved answer or leaves it empty, and installs a fresh
 * TextWatcher. That watcher reports the component dirty while the text is non-blank and differs
 * from the saved answer. getAnswer returns the text whenever it is non-empty. reset rebinds
 * through setNotice and then reports the component as clean.
 */
package za.co.d6.relay.presentation.views.components.responses

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.HashMap
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.responses.ResponseComponent
import za.co.d6.relay.domain.models.components.responses.TextResponseComponent
import za.co.d6.relay.presentation.views.components.ResponseComponentView

class TextResponseComponentView(context: Context) : ResponseComponentView(context) {

    private var answerWatcher: TextWatcher? = null

    init {
        inflate(context, R.layout.component_text_response, this)
    }

    /**
     * Whitespace-only text still counts as an answer here, even though the watcher reports that
     * text as not dirty.
     */
    override fun getAnswer(): HashMap<String, Any>? {
        return if (findViewById<EditText>(R.id.edit_answer).text.toString().isNotEmpty()) {
            val hashMap = HashMap<String, Any>()
            hashMap["component_id"] = componentId!!
            hashMap["type"] = Globals.NOTICE_TYPE_RESPONSE_TEXT
            hashMap["answer"] = findViewById<EditText>(R.id.edit_answer).text.toString()
            return hashMap
        } else {
            null
        }
    }

    override fun reset() {
        setNotice(
            noticeId!!,
            componentId!!,
            recipientId!!,
            component
        )
        // setNotice fills the field before it attaches the new watcher, so no dirty event fires;
        // this call clears the dirty state itself.
        dirtyListener?.onDirtyChanged(componentId!!, false)
    }

    override fun setNotice(
        noticeId: UUID,
        componentId: UUID,
        recipientId: UUID,
        component: Any
    ) {
        this.recipientId = recipientId

        val textResponseComponent = component as TextResponseComponent
        this.componentId = componentId
        this.noticeId = noticeId
        this.component = component as ResponseComponent
        this.setQuestion()

        // Detaching the previous watcher before setText stops the text set in code from firing
        // dirty events, and stops watchers from piling up over repeated setNotice calls.
        answerWatcher?.let { findViewById<EditText>(R.id.edit_answer).removeTextChangedListener(it) }
        val answer = textResponseComponent.answersByRecipientId[recipientId]
        if (answer != null) {
            findViewById<EditText>(R.id.edit_answer).setText(answer)
        } else {
            findViewById<EditText>(R.id.edit_answer).setText("")
        }

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Compares against the answer captured when setNotice ran: with a saved "Yes", typing
            // "Yes" gives false, "Yes!" gives true, and "  " gives false.
            override fun afterTextChanged(p0: Editable?) {
                dirtyListener?.onDirtyChanged(
                    this@TextResponseComponentView.componentId!!,
                    p0.toString().isNotBlank() && p0.toString() != answer
                )
            }

        }
        answerWatcher = watcher
        findViewById<EditText>(R.id.edit_answer).addTextChangedListener(watcher)
    }
}
