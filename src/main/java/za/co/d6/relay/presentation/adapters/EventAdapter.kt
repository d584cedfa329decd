/*
 * Binds each Event to a row with its title and a time line. When showDate is set, the time line
 * starts with the weekday and date. It then shows cancelled, all day, or the start and end hours.
 * The row background is chosen by allDay, and the listener is reattached on every bind.
 */
package za.co.d6.relay.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.Event

/**
 * Events, one row each (the events list v1 shows each one's day too). Each row's tag is its Event, which the click listener reads.
 */
class EventAdapter(
    private val context: Context,
    private val events: List<Event>,
    private val listener: View.OnClickListener,
    private val showDate: Boolean = false
) : RecyclerView.Adapter<EventAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.text_title)
        val time: TextView = view.findViewById(R.id.text_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_event, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val event = events[position]
        // Times use the 24-hour HH:mm pattern in the device locale.
        val time = SimpleDateFormat("HH:mm", Locale.getDefault())
        holder.title.text = event.title
        // With showDate, the prefix ends in a comma and a space so it runs straight into the time
        // text. Without it the prefix is empty.
        val day = if (showDate) SimpleDateFormat("EEE d MMM, ", Locale.getDefault()).format(event.startDate) else ""
        // Cancelled is checked first, so a cancelled all-day event reads as cancelled.
        holder.time.text = day + when {
            event.cancelled -> context.getString(R.string.event_cancelled)
            event.allDay -> context.getString(R.string.all_day)
            else -> "${time.format(event.startDate)} - ${time.format(event.endDate)}"
        }
        // The background depends only on allDay, so a cancelled all-day event keeps the solid
        // background.
        holder.itemView.background = ContextCompat.getDrawable(context,
            if (event.allDay) R.drawable.bg_widget_solid else R.drawable.bg_widget_outline)
        holder.itemView.tag = event
        holder.itemView.setOnClickListener(listener)
    }

    override fun getItemCount() = events.size

    /**
     * Folds the 128-bit UUID into a 64-bit id by XOR of its two halves. Different ids can give the
     * same result.
     */
    override fun getItemId(position: Int) = events[position].id.mostSignificantBits xor events[position].id.leastSignificantBits
}
