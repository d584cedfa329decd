/*
 * Shows booked trips in a RecyclerView, with upcoming trips first and past trips after them. When
 * there are past trips, one blank BookedTrip is placed between the two groups and drawn as a
 * separator row. The given trips list is changed in place, and separatorPosition holds the
 * placeholder's index, or -1 when there is none. getItemViewType compares each position with that
 * index, onCreateViewHolder picks the layout from the result, and onBindViewHolder fills only trip
 * rows. setTrips rebuilds the same merged list and refreshes every row.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Locale
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemBookedTripsBinding
import za.co.zenlarel.zenlarel.databinding.ZpViewPastTripsSeparatorBinding
import za.co.zenlarel.zenlarel.models.Allocation
import za.co.zenlarel.zenlarel.models.BookedTrip
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.TimeHelper

/**
 * The caller's trips list grows by the placeholder and the past trips, so the caller sees the
 * merged list.
 */
class MyBookedTripsAdapter(
    private val context: Context, private var trips: ArrayList<BookedTrip>,
    pastTrips: ArrayList<BookedTrip>, private val onClickListener: View.OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two type values only need to differ, because getItemViewType returns one and
     * onCreateViewHolder compares against TYPE_SEPARATOR.
     */
    var TYPE_TRIP = 0
        private set
    val TYPE_SEPARATOR = 1

    /**
     * This is read before any append, so it equals the index where the placeholder lands. For
     * example, with 3 upcoming and 2 past trips, the placeholder sits at 3, the past trips at 4
     * and 5, and getItemCount is 6.
     */
    private var separatorPosition: Int = trips.size

    init {
        if (pastTrips.isNotEmpty()) {
            trips.add(BookedTrip())
        } else {
            // -1 never matches a position, so every row becomes a trip row.
            separatorPosition = -1
        }
        trips.addAll(pastTrips)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SEPARATOR) {
            SeparatorViewHolder(
                ZpViewPastTripsSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ).root
            )
        } else {
            ViewHolder(
                ZpListItemBookedTripsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    /**
     * At the separator position this is the blank placeholder, but the holder type check means it
     * is never read for a separator.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bookedTrip = trips[position]

        if (holder is ViewHolder) {
            //Driver name
            holder.driverNameText.text = String.format(
                context.getString(R.string.zp_format_name),
                bookedTrip.driverFirstName, bookedTrip.driverLastName
            )

            //Driving there or driving back
            val direction = bookedTrip.direction
            // If direction is neither TO nor FROM, the text and colour are not set, so they keep
            // whatever an earlier binding of this recycled holder left.
            if (direction == Globals.TO) {
                holder.directionText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ZPColorPrimary
                    )
                )
                holder.directionText.setText(context.getString(R.string.zp_driving_there))
            } else if (direction == Globals.FROM) {
                holder.directionText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ZPColorAccent
                    )
                )
                holder.directionText.setText(context.getString(R.string.zp_driving_back))
            }

            //Status label, hidden for unknown states
            holder.statusText.visibility = View.VISIBLE

            when (bookedTrip.status) {
                Globals.TRIP_STATUS_IN_PROGRESS -> {
                    holder.statusText.text =
                        context.getString(R.string.zp_status_in_progress)
                    // setStatus tints the label's own background drawable, so the colour follows
                    // the status.
                    setStatus(holder.statusText.background, R.color.ZPColorAccent)
                }
                Globals.TRIP_STATUS_COMPLETED -> {
                    holder.statusText.text = context.getString(R.string.zp_status_completed)
                    setStatus(holder.statusText.background, R.color.ZPColorTertiary)
                }
                Globals.TRIP_STATUS_EXPIRED -> {
                    holder.statusText.text = context.getString(R.string.zp_status_expired)
                    setStatus(holder.statusText.background, R.color.ZPGrey)
                }
                Globals.TRIP_STATUS_CANCELLED -> {
                    holder.statusText.text = context.getString(R.string.zp_status_cancelled)
                    setStatus(holder.statusText.background, R.color.ZPRed)
                }
                else -> holder.statusText.visibility = View.GONE

            }

            for (b in bookedTrip.bookings) {
                b.allocations.size
            }

            // Allocations from all bookings are flattened into one list, kept in booking order.
            val allocations = ArrayList<Allocation>()

            for (b in bookedTrip.bookings) {
                allocations.addAll(b.allocations)
            }

            // A new nested adapter is built on every bind. Nested scrolling is off, so the outer
            // list handles scrolling.
            val adapter = AllocationsAdapter(context, allocations)
            holder.allocationsList.setNestedScrollingEnabled(false)
            holder.allocationsList.setLayoutManager(LinearLayoutManager(context))
            holder.allocationsList.setHasFixedSize(true)
            holder.allocationsList.setAdapter(adapter)
            holder.allocationsList.setItemViewCacheSize(20)
            holder.allocationsList.setFocusable(false)
            holder.allocationsList.setFocusableInTouchMode(false)

            if (bookedTrip.driverImage != null) {
                Glide.with(context).load(bookedTrip.driverImage)
                    .apply(GlideLoaderHelper.getRequestOptions(context))
                    .into(holder.driverImage)
            } else {
                // Clearing cancels any pending load into this recycled view, so an earlier trip's
                // picture cannot appear late.
                Glide.with(context).clear(holder.driverImage)
                holder.driverImage.setImageDrawable(null)
            }

            //Trip name
            holder.nameText.setText(
                if (bookedTrip.description == null) bookedTrip.eventName else bookedTrip.description
            )

            // The pattern gives the short English weekday, a two-digit day, the short month, a
            // pipe, then the hour as 1–24 with minutes.
            val sdf = SimpleDateFormat("EE dd MMM | kk:mm", Locale.ENGLISH)
            val tripDate = DateTypeAdapter.toDate(bookedTrip.startDate)
            holder.tripDateText.text = TimeHelper.toUTC2String(tripDate.time, sdf)

            val listItem = holder.view.root
            // The tag carries the trip, so the shared click listener can tell from the view which
            // trip was tapped.
            listItem.tag = bookedTrip
            listItem.setOnClickListener { v -> onClickListener?.onClick(v) }
        }
    }

    override fun getItemCount(): Int = trips.size

    /**
     * Only the exact placeholder index gets the separator type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == separatorPosition) TYPE_SEPARATOR else TYPE_TRIP
    }

    fun setTrips(trips: List<BookedTrip>, pastTrips: List<BookedTrip>) {
        // The cast needs an ArrayList at runtime, otherwise it throws ClassCastException. The
        // appends below also change the caller's list.
        this.trips = trips as ArrayList<BookedTrip>
        // The size is taken before appending, so it is the placeholder's index, the same as in
        // init.
        separatorPosition = trips.size
        if (pastTrips.isNotEmpty()) {
            this.trips.add(BookedTrip())
        } else {
            separatorPosition = -1
        }
        this.trips.addAll(pastTrips)
        // A full refresh is needed because item count and separator position may both change.
        notifyDataSetChanged()
    }

    /**
     * MULTIPLY combines the drawable's pixels with the resolved colour, so the drawable's shape
     * and shading stay while the hue changes.
     */
    private fun setStatus(drawable: Drawable, colorResource: Int) {
        drawable.setColorFilter(
            PorterDuffColorFilter(
                ContextCompat.getColor(context, colorResource),
                PorterDuff.Mode.MULTIPLY
            )
        )
    }

    /**
     * The holder keeps references to the bound views, so onBindViewHolder does not look them up
     * again.
     */
    inner class ViewHolder(val view: ZpListItemBookedTripsBinding) :
        RecyclerView.ViewHolder(view.root) {

        val driverNameText = view.textDriverName
        val directionText = view.textDirection
        val driverImage = view.imageProfile
        val allocationsList = view.listAllocations

        val statusText = view.textStatus
        val nameText = view.textName
        val tripDateText = view.textTripDate
    }

    /**
     * Holds only the separator layout; onBindViewHolder binds nothing to it.
     */
    inner class SeparatorViewHolder(val view: View) : RecyclerView.ViewHolder(view)

}
