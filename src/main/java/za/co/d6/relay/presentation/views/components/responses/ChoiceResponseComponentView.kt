/*
 * Builds a single-choice (radio) or multiple-choice (checkbox) list from a choice component's
 * options and tracks the selected option ids in optionIds. initialOptionIds holds what was
 * selected on load. setNotice inflates the layout that matches singleSelection and calls
 * populateOptions, which creates one button per option tagged with its UUID. Clicks edit optionIds
 * and report dirty by comparing against the initial list, and updateView pushes optionIds back
 * onto every button's checked state. reset empties whichever container was inflated and
 * repopulates from the component.
 */
package za.co.d6.relay.presentation.views.components.responses

import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import za.co.d6.relay.R
import za.co.d6.relay.data.utils.Globals
import za.co.d6.relay.domain.models.components.responses.ChoiceResponseComponent
import za.co.d6.relay.domain.models.components.responses.ResponseComponent
import za.co.d6.relay.presentation.views.components.ResponseComponentView
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

class ChoiceResponseComponentView(
        context: Context) : ResponseComponentView(context) {


    /**
     * The current selection; each button's checked state is derived from this list, never the
     * reverse.
     */
    private var optionIds: ArrayList<UUID> = ArrayList()
    private var initialOptionIds: ArrayList<UUID> = ArrayList()
    /**
     * Every button created by populateOptions, walked by updateView.
     */
    private var compoundButtons: ArrayList<CompoundButton> = ArrayList()

    override fun getAnswer(): HashMap<String, Any>? {

        // No selection yields no answer; otherwise option_ids carries the list object itself.
        if (optionIds.isEmpty())
            return null

        val answer = HashMap<String, Any>()

        answer["component_id"] = componentId!!
        answer["type"] = Globals.NOTICE_TYPE_RESPONSE_CHOICE
        answer["option_ids"] = optionIds

        return answer
    }
    override fun reset() {

        optionIds = ArrayList()

        // Only the single-selection layout has a RadioGroup with this id, so a null lookup means
        // the multiple layout is in place.
        if (findViewById<RadioGroup>(R.id.container_options) != null){
            findViewById<RadioGroup>(R.id.container_options).removeAllViews()

        } else {
            findViewById<LinearLayout>(R.id.container_options_multiple).removeAllViews()
        }

        populateOptions(component as ChoiceResponseComponent)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, recipientId: UUID, component: Any) {

        this.recipientId = recipientId

        val _component = component as ChoiceResponseComponent

        this.component = component as ResponseComponent
        this.componentId = componentId
        this.recipientId = recipientId
        this.noticeId = noticeId

        when(_component.singleSelection){

            // inflate adds the chosen layout into this view each time setNotice runs.
            true -> inflate(context, R.layout.component_choice_single, this)

            false -> inflate(context, R.layout.component_choice_multiple, this)
        }

        populateOptions(_component)
    }

    private fun populateOptions(_component: ChoiceResponseComponent) {

        setQuestion()

        optionIds = ArrayList()
        initialOptionIds = ArrayList()

        for (option in _component.options) {

            // An option with no entry for this recipient counts as unselected.
            val selected = option.selectedByRecipientId[recipientId]?: false

            lateinit var button: CompoundButton

            when(_component.singleSelection){

                true -> {

                    button = RadioButton(context)
                    button.text = option.option
                    // The tag carries the option id that click handling and updateView read back
                    // as a UUID.
                    button.tag = option.id

                    if (selected)
                        optionIds.add(option.id)

                    findViewById<RadioGroup>(R.id.container_options).addView(button)
                }

                false -> {

                    button = CheckBox(context)
                    button.text = option.option
                    button.tag = option.id

                    if (selected){
                        optionIds.add(option.id)
                        initialOptionIds.add(option.id)
                    }

                    findViewById<LinearLayout>(R.id.container_options_multiple).addView(button)
                }
            }

            button.setOnClickListener {

                // In single selection the list is emptied first, so the toggle below always adds
                // the clicked id, which becomes the only selection.
                when(_component.singleSelection){
                    true -> optionIds = ArrayList()
                    false -> {}
                }

                when(optionIds.contains(it?.tag as UUID)){
                    true -> optionIds.remove(it.tag as UUID)

                    false -> optionIds.add(it.tag as UUID)
                }

                // Sorting both lists makes the comparison independent of click order: with initial
                // [A], clicking B gives [A, B] and dirty true, and clicking B again gives [A] and
                // dirty false.
                optionIds.sort()
                initialOptionIds.sort()

                dirtyListener?.onDirtyChanged(componentId!!, optionIds != initialOptionIds)

                updateView()
            }

            compoundButtons.add(button)

            // Running once per option sets the checked state of the buttons added so far, which
            // applies the stored selection to them.
            updateView()
        }
    }

    private fun updateView() {

        for (button in compoundButtons)
            button.isChecked = optionIds.contains(button.tag as UUID)

    }
}
