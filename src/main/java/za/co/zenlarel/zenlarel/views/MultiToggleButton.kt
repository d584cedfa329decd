/*
 * Builds a horizontal segmented row of image buttons where one is shown as selected. A single
 * shared click handler restyles every button, records the clicked index in currentPosition and
 * reports the button's tag to the listener. The tags are set when buttons are added and set again
 * when the listener is set.
 */
package za.co.zenlarel.zenlarel.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import za.co.zenlarel.zenlarel.R

class MultiToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Its order is the position order used by currentPosition.
     */
    private val imageButtons = ArrayList<ImageButton>()
    /**
     * Set from a dimension resource. Each button gets twice this on the left and right and half of
     * it on the top and bottom, e.g. 8px gives 16, 4, 16, 4.
     */
    private var padding = 0

    /**
     * Starts at 0 to match the first button's selected styling in addButtons. Only a click updates
     * it.
     */
    var currentPosition = 0
    private var listener: OnItemSelectedListener? = null
    private var itemClickListener: OnClickListener? = null

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.zp_bg_toggle_button_unselected)
        padding = context.resources.getDimensionPixelSize(R.dimen.zp_toggle_button_padding)
        // Built before any buttons exist, so addButtons can attach this same instance to each one.
        itemClickListener = OnClickListener {
            val button = it as ImageButton
            imageButtons.forEach {
                if (it == button) {
                    // The inner it shadows the clicked view. The index comes from the list, while
                    // the listener gets the tag.
                    currentPosition = imageButtons.indexOf(it)
                    it.setBackgroundResource(R.drawable.zp_bg_toggle_button_selected)
                } else {
                    it.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                }
            }
            listener?.onItemSelected(button.tag as Int)
        }
    }

    /**
     * Numbers every button from 0 in list order and re-attaches the shared handler. Buttons added
     * after this call keep the tags addButtons gave them.
     */
    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        this.listener = listener
        var i = 0
        for (button in imageButtons) {
            button.tag = i++
            button.setOnClickListener(itemClickListener)
        }
    }

    fun addButtons(iconResources: List<Int>) {
        // Tags count from 0 within each call, and the first button of each call gets the selected
        // background.
        var i = 0
        for (iconResource in iconResources) {
            val button = ImageButton(context)
            button.setImageResource(iconResource)
            button.setPadding(padding + padding, padding / 2, padding + padding, padding / 2)
            if (i == 0) {
                button.setBackgroundResource(R.drawable.zp_bg_toggle_button_selected)
            } else {
                button.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            }
            button.tag = i++
            button.setOnClickListener(itemClickListener)
            addView(button)
            imageButtons.add(button)
        }
    }

    interface OnItemSelectedListener {
        abstract fun onItemSelected(position: Int)
    }
}
