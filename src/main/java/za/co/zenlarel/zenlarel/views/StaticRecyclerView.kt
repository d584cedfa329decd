/*
 * A RecyclerView whose onTouchEvent always returns false. It handles no touch gestures itself, so
 * its scrolling comes only from code.
 */
package za.co.zenlarel.zenlarel.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class StaticRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun onTouchEvent(ev: MotionEvent?): Boolean = false
}
