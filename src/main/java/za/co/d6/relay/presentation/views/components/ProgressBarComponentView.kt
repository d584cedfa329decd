/*
 * Fills a progress bar layout from a progress bar component in a single setNotice call. Optional
 * labels are either set or hidden, optional tint strings recolour the track and the filled bar,
 * and layout weights size the filled bar and the average marker spacer.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import java.util.UUID

import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.ProgressBarComponent

class ProgressBarComponentView(context: Context) : ComponentView(context) {

    init {
        View.inflate(context, R.layout.component_progress_bar, this)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        val progressBarComponent = component as ProgressBarComponent

        // Every optional label follows the same rule: a null value hides its TextView with GONE
        // instead of leaving empty or stale text.
        if (progressBarComponent.title != null) {
            findViewById<TextView>(R.id.text_title)!!.text = progressBarComponent.title
        } else {
            findViewById<TextView>(R.id.text_title)!!.visibility = GONE
        }

        if (progressBarComponent.description != null) {
            findViewById<TextView>(R.id.text_description)!!.text = progressBarComponent.description
        } else {
            findViewById<TextView>(R.id.text_description)!!.visibility = GONE
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // hex value without its leading hash or an unknown colour name.
        if (progressBarComponent.barTint != null) {
            findViewById<View>(R.id.view_bottom_bar)!!.setBackgroundColor(Color.parseColor(progressBarComponent.barTint))
        }

        if (progressBarComponent.currentTint != null) {
            findViewById<View>(R.id.view_top_bar)!!.setBackgroundColor(Color.parseColor(progressBarComponent.currentTint))
        }

        if (progressBarComponent.fromDisplay != null) {
            findViewById<TextView>(R.id.text_min)!!.text = progressBarComponent.fromDisplay
        } else {
            findViewById<TextView>(R.id.text_min)!!.visibility = GONE
        }

        if (progressBarComponent.toDisplay != null) {
            findViewById<TextView>(R.id.text_max)!!.text = progressBarComponent.toDisplay
        } else {
            findViewById<TextView>(R.id.text_max)!!.visibility = GONE
        }

        if (progressBarComponent.currentDisplay != null) {
            findViewById<TextView>(R.id.text_current)!!.text = progressBarComponent.currentDisplay
        } else {
            findViewById<TextView>(R.id.text_current)!!.visibility = GONE
        }

        // Converts 7 dp to pixels; at a density of 2.0 the bar is 14 px tall.
        val scale = context.resources.displayMetrics.density
        val barHeight = (7 * scale).toInt()

        // A zero width with a weight lets the LinearLayout share width by weight; a
        // currentPercentage of 40 gives a weight of 0.4.
        val currentParams = LinearLayout.LayoutParams(0, barHeight, progressBarComponent.currentPercentage / 100.0f)
        findViewById<View>(R.id.view_top_bar).layoutParams = currentParams

        // The average spacer takes averagePercentage as its weight without scaling by 100; when it
        // is null the spacer keeps the parameters from the layout.
        if (progressBarComponent.averagePercentage != null) {
            val averageParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, progressBarComponent.averagePercentage ?: 1.0f)
            findViewById<View>(R.id.view_avg_spacer).layoutParams = averageParams
        }
    }
}
