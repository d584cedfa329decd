/*
 * Abstract FrameLayout base for notice components, carrying an optional listener through which a
 * component reports a named action together with its id.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.widget.FrameLayout
import java.util.UUID

abstract class BaseComponentView(context: Context) : FrameLayout(context) {

    interface OnComponentActionedListener {
        fun onComponentActioned(action: String, componentId: UUID)
    }

    var actionListener: OnComponentActionedListener? = null

}
