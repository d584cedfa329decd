/*
 * Turns a map of dates to events into a RecyclerView list of day rows, with a gap row wherever one
 * or more days with no key fall between two keys. setUp flattens days into items, a list of
 * EventGroup and DateRange entries. Item count, view types, ids and binding all read from items,
 * so it must be rebuilt whenever days changes, as setDays does before notifying. A day row shows
 * its date and weekday, up to three summary chips, and a nested event list that a tap expands or
 * collapses; expanded days are kept as millisecond times in the expanded list. getItemPosition
 * finds the row that shows any given date.
 */
package za.co.d6.relay.presentation.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.SortedMap
import java.util.concurrent.TimeUnit
import za.co.d6.relay.R
import za.co.d6.relay.databinding.ChipEventBinding
import za.co.d6.relay.databinding.ListItemDateRangeBinding
import za.co.d6.relay.databinding.ListItemDaySummaryBinding
import za.co.d6.relay.domain.models.Event

/**
 * Rows follow the iteration order of days, so keys are expected to be ascending, as the SortedMap
 * taken by setDays gives. The expanded list is held by reference and changed in place by the row
 * click handler, so the caller's list reflects each toggle.
 */
class EventSummaryAdapter(
    private val context: Context,
    var days: Map<Date, List<Event>>,
    private var expanded: MutableList<Long>,
    private val listener: View.OnClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Flattened rows that position-based methods index into; only setUp fills it.
     */
    private var items: MutableList<ListItem> = mutableListOf()

    inner class ViewHolder(val binding: ListItemDaySummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val view = binding.root
    }

    inner class DateRangeViewHolder(val binding: ListItemDateRangeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val view = binding.root
    }

    /**
     * Sealed, so the when expressions in getItemViewType and getItemId cover both subtypes without
     * an else branch.
     */
    sealed class ListItem

    data class DateRange(
        val start: Date,
        val end: Date
    ) : ListItem()

    data class EventGroup(
        val date: Date,
        val events: List<Event>
    ) : ListItem()

    companion object {
        private const val TYPE_DATE_RANGE = 1
        private const val TYPE_EVENT_GROUP = 2
    }

    /**
     * Builds rows from the constructor's days so getItemCount is correct before any call to
     * setDays.
     */
    init {
        items = mutableListOf()
        setUp()
    }

    fun setUp() {
        items = mutableListOf()
        var lastDate: Date? = null
        for ((date, events) in days) {
            // A DateRange row is added only when at least one empty day separates two keys. Keys
            // on the 3rd and the 6th differ by 3 days, giving DateRange(3rd, 6th), which shows as
            // "4 - 5" and the month. Keys on the 3rd and the 4th differ by 1, so no row is added.
            // The millisecond difference is rounded to the nearest whole day.
            if (lastDate != null) {
                // If there is more than one day in between
                if (Math.round(
                        (date.time - lastDate.time) / TimeUnit.DAYS.toMillis(1).toDouble()
                    ) > 1
                ) {
                    items.add(DateRange(lastDate, date))
                }
            }
            items.add(EventGroup(date, events))
            lastDate = date
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDays(_days: SortedMap<Date, List<Event>>, _expanded: MutableList<Long>) {
        // Map key sets compare by content, and values() collections compare element by element in
        // order, so an unchanged map that arrives as a new instance does not rebuild the rows.
        if (
            this.days.keys != _days.keys ||
            this.days.values != _days.values
        ) {
            this.days = _days
            setUp()
            this.expanded = _expanded
            notifyDataSetChanged()
        } else if (this.expanded !== _expanded) {
            this.expanded = _expanded
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is DateRange -> TYPE_DATE_RANGE
            is EventGroup -> TYPE_EVENT_GROUP
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_DATE_RANGE -> {
                val binding =
                    ListItemDateRangeBinding.inflate(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
                DateRangeViewHolder(binding)
            }
            TYPE_EVENT_GROUP -> {
                val binding =
                    ListItemDaySummaryBinding.inflate(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
                ViewHolder(binding)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ViewHolder) {
            val (date, events) = items[position] as EventGroup
            // Both formatters follow the device locale, so weekday names and day numbering follow
            // it too.
            val monthDay = SimpleDateFormat("d", Locale.getDefault())
            val dayOfWeek = SimpleDateFormat("EEE", Locale.getDefault())
            // The nested adapter is cleared before a new EventAdapter is attached, so a recycled
            // holder never keeps the previous day's events.
            viewHolder.binding.listEvents.adapter = null
            val currentDate = Calendar.getInstance()
            currentDate.set(Calendar.HOUR_OF_DAY, 0)
            currentDate.set(Calendar.MINUTE, 0)
            currentDate.set(Calendar.SECOND, 0)
            currentDate.set(Calendar.MILLISECOND, 0)
            // Matches only if the key is exactly local midnight today in the default time zone. A
            // key with any time part keeps the normal text colour.
            if (date.time == currentDate.timeInMillis) {
                viewHolder.binding.textDate.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                viewHolder.binding.textWeekDay.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            } else {
                viewHolder.binding.textDate.setTextColor(ContextCompat.getColor(context, R.color.colorText))
                viewHolder.binding.textWeekDay.setTextColor(ContextCompat.getColor(context, R.color.colorText))
            }
            viewHolder.binding.textDate.text = monthDay.format(date)
            viewHolder.binding.textWeekDay.text = dayOfWeek.format(date)
            viewHolder.binding.listEvents.layoutManager = LinearLayoutManager(context)
            viewHolder.binding.listEvents.isNestedScrollingEnabled = false
            val adapter = EventAdapter(context, events, listener).apply { setHasStableIds(true) }
            viewHolder.binding.listEvents.adapter = adapter
            // Restores the expand state from expanded on every bind, because holders are recycled.
            // INVISIBLE keeps the summary's space in the layout, while GONE removes the nested
            // list entirely.
            if (expanded.contains(date.time)) {
                viewHolder.binding.listEvents.visibility = View.VISIBLE
                viewHolder.binding.containerSummary.visibility = View.INVISIBLE
                viewHolder.binding.icArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_arrow_up
                    )
                )
            } else {
                viewHolder.binding.listEvents.visibility = View.GONE
                viewHolder.binding.containerSummary.visibility = View.VISIBLE
                viewHolder.binding.icArrow.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_arrow_down
                    )
                )
            }
            viewHolder.binding.containerSummary.removeAllViews()
            // Chips for the first three events, then a "+N" chip for the rest
            for ((index, event) in events.withIndex()) {
                // Five events give three weighted chips and a "+2" chip; three or fewer give no
                // count chip; an empty list leaves the summary blank. The loop breaks after the
                // count chip so only one is added.
                if (index < 3) {
                    val chip = setUpChip(date, event)
                    viewHolder.binding.containerSummary.addView(chip)
                    // A width of zero with weight 1 splits the row's width evenly among the
                    // weighted chips.
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                    params.setMargins(0, 0, 5, 0)
                    chip?.layoutParams = params
                } else {
                    val chipBinding = ChipEventBinding.inflate(LayoutInflater.from(context))
                    chipBinding.text.text = "+${events.size - 3}"
                    chipBinding.arrowLeft.visibility = View.GONE
                    chipBinding.arrowRight.visibility = View.GONE
                    chipBinding.container.setBackgroundColor(context.getColor(android.R.color.transparent))
                    viewHolder.binding.containerSummary.addView(chipBinding.root)
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.setMargins(0, 0, 5, 0)
                    chipBinding.root.layoutParams = params
                    break
                }
            }
            viewHolder.binding.container.setOnClickListener {
                viewHolder as ViewHolder
                // Decides the toggle from the current visibility and writes the result back to
                // expanded. A later rebind then shows the same state.
                if (viewHolder.binding.listEvents.visibility == View.GONE) {
                    viewHolder.binding.listEvents.visibility = View.VISIBLE
                    viewHolder.binding.containerSummary.visibility = View.INVISIBLE
                    viewHolder.binding.icArrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_arrow_up
                        )
                    )
                    expanded.add(date.time)
                } else {
                    viewHolder.binding.listEvents.visibility = View.GONE
                    viewHolder.binding.containerSummary.visibility = View.VISIBLE
                    viewHolder.binding.icArrow.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_arrow_down
                        )
                    )
                    expanded.remove(date.time)
                }
            }
            viewHolder.view.setOnClickListener(listener)

        } else if (viewHolder is DateRangeViewHolder) {
            // The range row describes the days strictly between its two keys. From the 30th of one
            // month to the 3rd of the next, it shows "31 - 2" followed by the later month name.
            // With a single empty day, both calendars land on the same day and only that day with
            // its month is shown.
            val (start, end) = items[position] as DateRange
            val startCalendar = Calendar.getInstance()
            val endCalendar = Calendar.getInstance()
            startCalendar.time = start
            endCalendar.time = end
            startCalendar.add(Calendar.DAY_OF_YEAR, 1)
            endCalendar.add(Calendar.DAY_OF_YEAR, -1)
            val dayFormat = SimpleDateFormat("d", Locale.getDefault())
            val dayAndMonthFormat = SimpleDateFormat("d MMMM", Locale.getDefault())
            // Both calendars come from getInstance with the same zone and settings, so equals here
            // amounts to comparing the two shifted times.
            if (startCalendar.equals(endCalendar)) {
                viewHolder.binding.textRange.text = dayAndMonthFormat.format(endCalendar.time)
            } else {
                viewHolder.binding.textRange.text =
                    dayFormat.format(startCalendar.time) + " - " + dayAndMonthFormat.format(endCalendar.time)
            }

        }
    }

    /**
     * Always returns the inflated root, never null. The background is solid for allDay == true,
     * and outline when allDay is false or null, unless the multi-day styling below replaces it.
     * Throws if event.onDay is null, because of the !! below.
     */
    fun setUpChip(key: Date, event: Event): View? {
        val chipBinding = ChipEventBinding.inflate(LayoutInflater.from(context))
        chipBinding.text.text = event.title
        chipBinding.arrowLeft.visibility = View.GONE
        chipBinding.arrowRight.visibility = View.GONE
        if (event.allDay == true) {
            chipBinding.container.background =
                ContextCompat.getDrawable(context, R.drawable.bg_widget_solid)
        } else {
            chipBinding.container.background =
                ContextCompat.getDrawable(context, R.drawable.bg_widget_outline)
        }
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val onDate = Calendar.getInstance()
        startDate.time = event.startDate
        endDate.time = event.endDate
        onDate.time = event.onDay!!
        // Start and end are cut to local midnight so they can be compared with the row key, which
        // is expected at midnight. An event from 9:00 to 17:00 on one day counts as single-day.
        startDate[Calendar.HOUR_OF_DAY] = 0
        startDate[Calendar.MINUTE] = 0
        startDate[Calendar.SECOND] = 0
        startDate[Calendar.MILLISECOND] = 0
        endDate[Calendar.HOUR_OF_DAY] = 0
        endDate[Calendar.MINUTE] = 0
        endDate[Calendar.SECOND] = 0
        endDate[Calendar.MILLISECOND] = 0
        onDate[Calendar.HOUR_OF_DAY] = 0
        onDate[Calendar.MINUTE] = 0
        onDate[Calendar.SECOND] = 0
        onDate[Calendar.MILLISECOND] = 0
        // If event is multi-day
        if (startDate.timeInMillis.compareTo(endDate.timeInMillis) != 0) {
            // If start date
            if (key.time.compareTo(startDate.timeInMillis) == 0) {
                chipBinding.container.background = context.getDrawable(R.drawable.bg_chip_start)
                chipBinding.arrowRight.visibility = View.VISIBLE
                // If end date
            } else if (key.time.compareTo(endDate.timeInMillis) == 0) {
                chipBinding.container.background = context.getDrawable(R.drawable.bg_chip_end)
                chipBinding.arrowLeft.visibility = View.VISIBLE
                // If in between
            } else {
                chipBinding.container.background = context.getDrawable(R.drawable.bg_chip_middle)
                chipBinding.arrowLeft.visibility = View.VISIBLE
                chipBinding.arrowRight.visibility = View.VISIBLE
            }
        }
        return chipBinding.root
    }

    /**
     * The id is the millisecond time of the row's start or date key.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = items[position]) {
            is DateRange -> item.start.time
            is EventGroup -> item.date.time
        }
    }

    /**
     * Returns the index of the first row covering the date, or -1 if no row does. The input is cut
     * to local midnight first, so any time during a day finds that day's row.
     */
    fun getItemPosition(time: Date): Int {
        val date = Calendar.getInstance()
        date.time = time
        date[Calendar.HOUR_OF_DAY] = 0
        date[Calendar.MINUTE] = 0
        date[Calendar.SECOND] = 0
        date[Calendar.MILLISECOND] = 0
        // Linear scan in row order. A date before the first key or after the last key matches
        // nothing.
        for ((index, item) in items.withIndex()) {
            val hasReached = when (item) {
                is DateRange -> {
                    // Walk day by day through the range looking for the date
                    val start = Calendar.getInstance()
                    start.time = item.start
                    var eq: Boolean
                    // Checks every day from the range start up to, but not including, its end,
                    // which is matched by the following EventGroup row. The start
                    // equals the previous group's date, so that day is matched by the earlier
                    // EventGroup row first.
                    do {
                        // For a range from the 3rd to the 6th, a search for the 5th checks the
                        // 3rd, 4th and 5th and returns this row. A search for the 6th stops after
                        // the 5th and is matched by the next row.
                        eq = start.time.compareTo(date.time) == 0
                        start.add(Calendar.DATE, 1)
                    } while (!eq && start.timeInMillis < item.end.time)
                    eq
                }
                is EventGroup -> {
                    item.date.compareTo(date.time) == 0
                }
            }
            if (hasReached) {
                return index
            }
        }
        return -1
    }
}
