package za.co.zenlarel.zenlarel.activities

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity

/**
 * The lift club's screens: a blocking progress overlay over the content while a call runs.
 * Repeated or unmatched calls are harmless.
 */
open class BaseActivity : AppCompatActivity() {
    private var loader: View? = null

    fun onLoading(isLoading: Boolean) {
        if (isLoading) onLoadingStart() else onLoadingStop()
    }

    fun onLoadingStart() {
        val view = loader ?: FrameLayout(this).apply {
            setBackgroundColor(Color.argb(96, 0, 0, 0))
            isClickable = true
            addView(ProgressBar(this@BaseActivity), FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }.also { loader = it }
        // setContentView empties the content frame, so the overlay joins it again when it was dropped
        if (view.parent == null) findViewById<ViewGroup>(android.R.id.content).addView(view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.bringToFront()
        view.visibility = View.VISIBLE
    }

    fun onLoadingStop() {
        loader?.visibility = View.GONE
    }
}
