/*
 * Shows a yes/no question as two radio buttons, pre-checks them from the recipient's stored
 * answer, and tells the dirty listener whether the current choice differs from that stored answer.
 * setNotice binds the ids and state and must run before getAnswer or reset, because both read the
 * stored ids with non-null assertions. reset replays setNotice and then clears the dirty flag.
 */
package za.co.d6.relay.presentation.views.components.responses

import android.content.Context
import android.widget.RadioButton
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.responses.BooleanResponseComponent
import za.co.d6.relay.domain.models.components.responses.ResponseComponent
import za.co.d6.relay.presentation.views.components.ResponseComponentView
import java.util.HashMap
import java.util.UUID

class BooleanResponseComponentView(
        context: Context) : ResponseComponentView(context) {

    init {
        inflate(context, R.layout.component_boolean_response, this)
    }

    /**
     * Returns null while neither button is checked; otherwise the answer value is true exactly
     * when the yes button is checked.
     */
    override fun getAnswer(): HashMap<String, Any>? {

        if (!findViewById<RadioButton>(R.id.radio_yes).isChecked && !findViewById<RadioButton>(R.id.radio_no).isChecked)
            return null

        val answer = HashMap<String, Any>()

        answer["component_id"] = componentId!!
        answer["type"] = Globals.NOTICE_TYPE_RESPONSE_BOOLEAN
        answer["answer"] = findViewById<RadioButton>(R.id.radio_yes).isChecked

        return answer
    }

    override fun reset() {
        // Replaying setNotice restores the buttons to the stored answer, or leaves both unchecked
        // when none is stored.
        setNotice(noticeId!!, componentId!!, recipientId!!, component)
        dirty = false
        dirtyListener?.onDirtyChanged(componentId!!, false)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, recipientId: UUID, component: Any) {

        this.recipientId = recipientId

        // Passing any other component type makes this cast throw a ClassCastException.
        val _component = component as BooleanResponseComponent

        this.component = component as ResponseComponent
        this.componentId = componentId
        this.recipientId = recipientId
        this.noticeId = noticeId
        setQuestion()

        val answer = _component.answersByRecipientId[recipientId]
        // Listeners are detached before the buttons are set from code, so restoring the stored
        // state does not fire a dirty change.
        findViewById<RadioButton>(R.id.radio_yes).setOnCheckedChangeListener(null)
        findViewById<RadioButton>(R.id.radio_no).setOnCheckedChangeListener(null)

        when {

            answer != null -> {
                findViewById<RadioButton>(R.id.radio_yes).isChecked = answer
                findViewById<RadioButton>(R.id.radio_no).isChecked = !answer
            }

            else -> {
                findViewById<RadioButton>(R.id.radio_yes).isChecked = false
                findViewById<RadioButton>(R.id.radio_no).isChecked = false
            }
        }

        // With a stored answer, this button is dirty when its checked state equals that answer:
        // stored true and no checked gives dirty true, and unchecking no again gives false.
        // Without a stored answer every change marks dirty, and nothing here clears it.
        findViewById<RadioButton>(R.id.radio_no).setOnCheckedChangeListener { _, isChecked ->

            when(answer != null){
                true -> {
                    dirty = answer == isChecked
                    dirtyListener?.onDirtyChanged(this.componentId!!, answer == isChecked)
                }

                false -> {
                    dirty = true
                    dirtyListener?.onDirtyChanged(this.componentId!!, true)
                }
            }
        }

        // Mirror of the no button: stored true and yes unchecked gives dirty true, and checking
        // yes again gives false.
        findViewById<RadioButton>(R.id.radio_yes).setOnCheckedChangeListener { _, isChecked ->

            when(answer != null){
                true -> {
                    dirty = answer != isChecked
                    dirtyListener?.onDirtyChanged(this.componentId!!, answer != isChecked)

                }

                false -> {
                    dirty = true

                    dirtyListener?.onDirtyChanged(this.componentId!!, true)
                }
            }
        }
    }
}
