/*
 * A RecyclerView adapter that shows a list of events as cards, with an optional footer view taking
 * the last position. The footer is modelled as an empty placeholder Event appended to the backing
 * list, so getItemCount, getItemViewType and onBindViewHolder all treat the final index as the
 * footer whenever footer is non-null. Each card shows the name and address, a start-to-end date
 * and time line, and a short date or date range. When from equals EventsActivity.ORIGIN_BOOK_TRIP,
 * it also shows trip counts. A card click passes the view, tagged with its Event, to the shared
 * listener, and the change-request button opens an email intent.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.EventsActivity
import za.co.zenlarel.zenlarel.databinding.ZpListItemEventsBinding
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.TimeHelper

class EventsAdapter(private val context: Context,
                    private var events: ArrayList<Event>,
                    private val footer: View?,
                    private val onClickListener: View.OnClickListener?,
                    private val from: Int)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for a normal event card, checked in onCreateViewHolder.
     */
    private var VIEW_TYPE_ITEM = 0
    private val VIEW_TYPE_FOOTER = 1

    /**
     * The placeholder is added to the list object passed in, so its size grows by one. Three
     * events plus a footer give four items, with the footer at index 3.
     */
    init {
        // Placeholder item occupying the footer position
        if(footer != null) events.add(events.size, Event())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if(viewType == VIEW_TYPE_ITEM) {
            val v = ZpListItemEventsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = ViewHolder(v)
        } else {
            // Only reached for VIEW_TYPE_FOOTER, which getItemViewType returns only when footer is
            // non-null.
            viewHolder = FooterViewHolder(footer!!)
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, itemPos: Int) {

        // Skips binding at the footer index, because the footer view is bound as given and its
        // placeholder Event has no data to show.
        if(itemPos != events.size - 1 || footer == null) {
            val holder = viewHolder as ViewHolder
            val event = events[itemPos]

            holder.nameText.text = event.name
            holder.addressText.text = event.address

            // The kk pattern prints hours 1 to 24, so midnight shows as 24 rather than 00.
            val simpleDateFormat = SimpleDateFormat("EE dd MMM | kk:mm", Locale.ENGLISH)
            val shortDateFormat = SimpleDateFormat("dd MMM", Locale.ENGLISH)

            val eventStart = DateTypeAdapter.toDate(event.startDate)
            val eventEnd = DateTypeAdapter.toDate(event.endDate)
            val dateTimeText = TimeHelper.toUTC2String(eventStart.time, simpleDateFormat) + " - " + TimeHelper.toUTC2String(eventEnd.time, simpleDateFormat)
            holder.dateTimeText.text = dateTimeText

            val startDate = TimeHelper.toUTC2String(eventStart.time, shortDateFormat)
            val startCal = Calendar.getInstance()
            startCal.timeInMillis = eventStart.time

            val endCal = Calendar.getInstance()
            endCal.timeInMillis = eventEnd.time

            val dateText: String
            val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
            // Compares whole calendar days through the same UTC conversion. An event that ends on
            // a later day shows "start - end" in dd MMM form, and a same-day event shows only its
            // start.
            if(TimeHelper.toUTC2String(eventStart.time, dayFormat) != TimeHelper.toUTC2String(eventEnd.time, dayFormat)) {
                dateText = startDate + " - " + TimeHelper.toUTC2String(eventEnd.time, shortDateFormat)
            } else {
                dateText = startDate
            }
            holder.dateText.text = dateText

            // Captures this position's Event, so a recycled holder gets a new listener on each
            // bind.
            holder.requestChangeButton.setOnClickListener { sendChangeRequestEmail(event) }

            if(from == EventsActivity.ORIGIN_BOOK_TRIP) {
                holder.numTripsContainer.visibility = View.VISIBLE

                holder.numTripsThereText.text = String.format(context.getString(R.string.zp_s_there), event.numTripsThere)
                holder.numTripsBackText.text = String.format(context.getString(R.string.zp_s_back), event.numTripsBack)
            } else {
                holder.numTripsContainer.visibility = View.GONE
            }

            // Storing the Event as the tag lets the shared onClickListener tell which card was
            // clicked through view.tag.
            holder.view.root.tag = event
            holder.view.root.setOnClickListener { view ->
                onClickListener?.onClick(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return events.size
    }

    /**
     * The list must be an ArrayList at runtime for the cast. The footer placeholder is appended
     * again because the new list does not have one, and the full refresh rebinds every position.
     */
    fun setEvents(events: List<Event>) {
        this.events = events as ArrayList<Event>
        if(footer != null) this.events.add(events.size, Event())
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Must agree with the init and setEvents placeholder, since the footer is identified only
        // by being the last index.
        return if (position == events.size - 1 && footer != null) {
            VIEW_TYPE_FOOTER
        } else {
            VIEW_TYPE_ITEM
        }
    }

    /**
     * Holds references to the binding's child views so onBindViewHolder can set them without
     * looking each one up.
     */
    inner class ViewHolder(val view: ZpListItemEventsBinding) : RecyclerView.ViewHolder(view.root) {
        val nameText: TextView = view.textName
        val dateText: TextView = view.textDate
        val dateTimeText: TextView = view.textDateTime
        val addressText: TextView = view.textAddress
        val requestChangeButton: View = view.buttonRequestChange
        val numTripsContainer: View = view.containerNumTrips
        val numTripsThereText: TextView = view.textNumTripsThere
        val numTripsBackText: TextView = view.textNumTripsBack
    }

    inner class FooterViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    /**
     * Builds an email whose subject and body come from string resources, with the event's name and
     * id formatted into the body, and starts it from the adapter's context.
     */
    private fun sendChangeRequestEmail(event: Event) {
        val requestChangeIntent = Intent(Intent.ACTION_SEND)
        requestChangeIntent.data = Uri.parse("mailto:")
        requestChangeIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
        requestChangeIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.zp_event_change_request))
        requestChangeIntent.putExtra(Intent.EXTRA_TEXT, String.format(context.getString(R.string.zp_request_change_message),
                event.name, event.id) + "\n\n# Your Changes Here #")
        requestChangeIntent.type = "message/rfc822"
        context.startActivity(requestChangeIntent)
    }

}
