package za.co.d6.relay.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of a resource list cell: holds the cell's card.
 */
class DeliverableCellLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
