/*
 * Works like the image toggle row, but with text buttons. The selected button gets a white label
 * and the others grey, and setPosition lets code select a button as if it were tapped. A single
 * shared click handler applies the styling, stores currentPosition and reports the tag to the
 * listener.
 */
package za.co.zenlarel.zenlarel.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import za.co.zenlarel.zenlarel.R

class MultiToggleTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Its order matches the positions used by currentPosition and setPosition.
     */
    private val buttons = ArrayList<Button>()
    /**
     * Each button gets double this horizontally and half of it vertically, e.g. 8px gives 16, 4,
     * 16, 4.
     */
    private var padding = 0

    /**
     * Starts at 0, which matches the first button being styled as selected.
     */
    var currentPosition = 0
    private var listener: OnItemSelectedListener? = null
    private var itemClickListener: OnClickListener? = null

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.zp_bg_toggle_button_unselected)
        padding = context.resources.getDimensionPixelSize(R.dimen.zp_toggle_button_padding)
        // Each tap resets every button's background and text color, so exactly one button looks
        // selected afterwards.
        itemClickListener = OnClickListener {
            val button = it as Button
            buttons.forEach { current ->
                if (current == button) {
                    currentPosition = buttons.indexOf(current)
                    current.setBackgroundResource(R.drawable.zp_bg_toggle_button_selected)
                    current.setTextColor(ContextCompat.getColor(context, android.R.color.white))
                } else {
                    current.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    current.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
                }
            }
            // The tag, not the list index, is what the listener receives.
            listener?.onItemSelected(button.tag as Int)
        }
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
        // Renumbers all current buttons from 0 and re-attaches the shared handler.
        var i = 0
        for (button in buttons) {
            button.tag = i++
            button.setOnClickListener(itemClickListener)
        }
    }

    fun addButtons(titles: List<String>) {
        // Numbering restarts at 0 on every call, and the first title of each call is styled as
        // selected.
        var i = 0
        for (title in titles) {
            val button = Button(context)
            button.text = title
            button.setPadding(padding + padding, padding / 2, padding + padding, padding / 2)
            if (i == 0) {
                button.setBackgroundResource(R.drawable.zp_bg_toggle_button_selected)
                button.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            } else {
                button.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                button.setTextColor(ContextCompat.getColor(context, R.color.ZPGrey))
            }
            button.tag = i++
            button.setOnClickListener(itemClickListener)
            addView(button)
            buttons.add(button)
        }
    }

    /**
     * performClick runs the shared handler, which restyles the buttons, sets currentPosition again
     * and calls the listener. A position outside the list throws IndexOutOfBoundsException.
     */
    fun setPosition(position: Int) {
        currentPosition = position
        buttons[position].performClick()
    }

    interface OnItemSelectedListener {
        abstract fun onItemSelected(position: Int)
    }
}
