/*
 * Binds an event component: title, optional markdown description, start and end date and time, an
 * optional location with a directions button, and an add-to-calendar button. Cancelled events get
 * struck-through dates and times, a hidden actions container and a visible cancelled label.
 * All-day events hide both times and take their dates from separate all-day fields. The end date
 * is hidden when it falls on the same day as the start. The date logic runs in order: the timed
 * dates are written first, and the all-day branch then overwrites them and reads the end-date
 * visibility set just before.
 */
package za.co.d6.relay.presentation.views.components

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.components.EventComponent
import za.co.d6.relay.utils.CalendarHelper
import za.co.d6.relay.utils.DateHelper
import za.co.d6.relay.utils.MapsHelper
import za.co.d6.relay.utils.MarkdownHelper

class EventComponentView(context: Context) : ComponentView(context) {

    init {
        inflate(context, R.layout.component_event, this)
    }

    override fun setNotice(noticeId: UUID, componentId: UUID, component: Any) {
        component as EventComponent

        findViewById<TextView>(R.id.text_title).text = component.title

        // A null description leaves text_description at whatever visibility the layout gives it.
        component.description?.let {
            findViewById<TextView>(R.id.text_description).visibility = View.VISIBLE
            // The markdown is parsed to a node tree, rendered to spanned text and set on the
            // TextView, so formatting shows instead of raw markdown.
            val markwon = MarkdownHelper(context).markwon
            val node = markwon.parse(it)
            val spanned = markwon.render(node)
            markwon.setParsedMarkdown(findViewById(R.id.text_description), spanned)
        }

        if (component.cancelled) {
            // The flags are ORed in, so any other paint flags on these TextViews are kept.
            findViewById<TextView>(R.id.text_start_date).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            findViewById<TextView>(R.id.text_start_time).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            findViewById<TextView>(R.id.text_end_date).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            findViewById<TextView>(R.id.text_end_time).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            findViewById<LinearLayout>(R.id.container_actions).visibility = View.GONE
            findViewById<TextView>(R.id.text_cancelled).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.text_start_date).text =
            DateHelper.dateToString(component.startDateTZ, "dd MMMM")

        findViewById<TextView>(R.id.text_start_time).text =
            DateHelper.dateToString(component.startDateTZ, "HH:mm")

        findViewById<LinearLayout>(R.id.image_arrow).visibility = View.VISIBLE

        // Same day means equal "dd MMMM" text, so only day and month are compared; a start and end
        // that both format as "05 March" hide the end date.
        if (DateHelper.dateToString(component.startDateTZ, "dd MMMM")
            == DateHelper.dateToString(component.endDateTZ, "dd MMMM")
        ) {
            // INVISIBLE, unlike GONE, keeps the view's space, and the all-day branch below tests
            // for exactly this value.
            findViewById<TextView>(R.id.text_end_date).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.text_end_date).visibility = View.VISIBLE

            findViewById<TextView>(R.id.text_end_date).text =
                DateHelper.dateToString(component.endDateTZ, "dd MMMM")
        }

        findViewById<TextView>(R.id.text_end_time).text =
            DateHelper.dateToString(component.endDateTZ, "HH:mm")

        if (component.allDay) {

            findViewById<TextView>(R.id.text_start_time).visibility = View.GONE
            findViewById<TextView>(R.id.text_end_time).visibility = View.GONE

            // The default locale decides the language of the month names.
            val sdf = SimpleDateFormat("dd MMMM", Locale.getDefault())

            // A one-day all-day event shows neither an end date nor times, so the arrow between
            // start and end is hidden as well.
            if (findViewById<TextView>(R.id.text_end_date).visibility == View.INVISIBLE) {
                findViewById<LinearLayout>(R.id.image_arrow).visibility = View.INVISIBLE
            }
            // This replaces the end text even when the end date is invisible, and it replaces the
            // start text written from startDateTZ above.
            findViewById<TextView>(R.id.text_end_date).text = sdf.format(component.allDayEndDate)
            findViewById<TextView>(R.id.text_start_date).text =
                sdf.format(component.allDayStartDate)
        }

        component.address?.let {
            findViewById<TextView>(R.id.text_location).text = it

            findViewById<LinearLayout>(R.id.container_location).visibility = View.VISIBLE
            findViewById<TextView>(R.id.button_direction).visibility = View.VISIBLE
        } ?: run {
            findViewById<LinearLayout>(R.id.container_location).visibility = View.GONE
            findViewById<TextView>(R.id.button_direction).visibility = View.GONE
        }

        // The listener is always attached, but the button is GONE when the address is null, so the
        // non-null assertion is reached only with an address.
        findViewById<TextView>(R.id.button_direction).setOnClickListener {
            MapsHelper.navigateTo(context, component.address!!)
        }

        findViewById<TextView>(R.id.button_add_calendar).setOnClickListener {

            // A custom analytics event records the interaction name and the component id as
            // item_id.
            val b = Bundle()
            b.putString("interaction", "event_add_to_calendar")
            b.putString("item_id", "$componentId")

            firebaseAnalytics.logEvent("event_interaction", b)

            CalendarHelper.addToCalendar(context, component)
        }
    }
}
