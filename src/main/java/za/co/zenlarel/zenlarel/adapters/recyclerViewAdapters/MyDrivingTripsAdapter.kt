/*
 * Shows a driver's trips in a RecyclerView, with upcoming trips first, then a separator row, then
 * past trips. The constructor and setTrips build one combined list by appending an empty
 * DrivingTrip placeholder and then the past trips after the upcoming ones. They record the
 * placeholder's index in separatorPosition. getItemViewType compares each position with that
 * index, which picks the holder type in onCreateViewHolder and decides whether onBindViewHolder
 * fills a trip row.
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
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemDrivingTripsBinding
import za.co.zenlarel.zenlarel.databinding.ZpViewPastTripsSeparatorBinding
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.TimeHelper

class MyDrivingTripsAdapter(
    private val context: Context,
    private var trips: ArrayList<DrivingTrip>,
    pastTrips: ArrayList<DrivingTrip>,
    private val onClickListener: View.OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes from getItemViewType; TYPE_SEPARATOR applies only at separatorPosition, and
     * every other position is a trip row.
     */
    val TYPE_TRIP = 0
    val TYPE_SEPARATOR = 1

    /**
     * Read before the placeholder is appended, so it equals the upcoming-trip count, which is the
     * index the placeholder will take; with 3 upcoming and 2 past trips the list becomes 3 trips,
     * placeholder, 2 trips, and the separator sits at 3.
     */
    private var separatorPosition = trips.size

    init {
        // A placeholder item marks the separator between upcoming and past trips
        if(!pastTrips.isEmpty()) {
            // This appends to the list object the caller passed in, not a copy, so the caller's
            // list grows as well.
            this.trips.add(DrivingTrip())
        } else {
            // -1 never equals a valid position, so no separator row is shown when there are no
            // past trips.
            separatorPosition = -1
        }
        trips.addAll(pastTrips)
    }

    /**
     * Caches the row's views once per holder; driverNameText actually receives the vehicle make
     * and model.
     */
    inner class ViewHolder(val view: ZpListItemDrivingTripsBinding) :
        RecyclerView.ViewHolder(view.root) {
        val driverNameText = view.textVehicleName
        val directionText = view.textDirection
        val vehicleImage = view.imageVehicle
        val nameText = view.textName
        val statusText = view.textStatus
        val bookedSeatsText = view.textBookedSeats
        val tripDateText = view.textTripDate
        val pendingText = view.textPending
        val pendingContainer: View = view.containerPending
    }

    /**
     * Holds the inflated separator layout, and onBindViewHolder binds nothing into it.
     */
    inner class SeparatorViewHolder(val view: View) :
        RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SEPARATOR) {
            val binding: ZpViewPastTripsSeparatorBinding =
                ZpViewPastTripsSeparatorBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            SeparatorViewHolder(binding.root)
        } else {
            val binding: ZpListItemDrivingTripsBinding =
                ZpListItemDrivingTripsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The separator position also reads its placeholder trip here, but only ViewHolder rows
        // use it.
        val trip: DrivingTrip = trips[position]

        if(holder is ViewHolder) {
            val nameString = context.getString(R.string.zp_format_name)
            val vehicleName = String.format(nameString, trip.vehicleMake, trip.vehicleModel)
            holder.driverNameText.text = vehicleName

            val dateFormat: SimpleDateFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)

            if(trip.direction.equals(Globals.TO)) {
                holder.directionText.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))
                holder.directionText.text = context.getString(R.string.zp_driving_there)
            }
            else if(trip.direction.equals(Globals.FROM)) {
                holder.directionText.setTextColor(ContextCompat.getColor(context, R.color.ZPColorAccent))
                holder.directionText.text = context.getString(R.string.zp_driving_back)
            }

            // Seats count as booked when pending or accepted, e.g. 2 pending plus 1 accepted with
            // 4 seats shows "3/4 booked".
            holder.bookedSeatsText.text = "${trip.numAllocationsPending + trip.numAllocationsAccepted}/${trip.numPassengerSeats} booked"

            // Pending requests are shown only for open or full trips; the else branch hides the
            // container so a recycled row does not keep an earlier trip's badge.
            if(trip.numAllocationsPending > 0 && (trip.status == Globals.TRIP_STATUS_OPEN
                        || trip.status == Globals.TRIP_STATUS_FULL)) {
                holder.pendingContainer.visibility = View.VISIBLE
                holder.pendingText.text =
                    String.format(context.getString(R.string.s_pending), trip.numAllocationsPending)
            } else {
                holder.pendingContainer.visibility = View.GONE
            }

            if (trip.vehicleImage != null) {
                Glide.with(context)
                    .load(trip.vehicleImage)
                    .apply(GlideLoaderHelper.getRequestOptions(context))
                    .into(holder.vehicleImage)
            } else {
                // Clearing cancels any Glide load still pending for this recycled view, so an
                // earlier trip's image cannot arrive later, and the drawable is blanked.
                Glide.with(context).clear(holder.vehicleImage)
                holder.vehicleImage.setImageDrawable(null)
            }

            // Falls back to the event name when the trip has no description.
            holder.nameText.text =
                if(trip.description == null) trip.eventName else trip.description

            // Weekday and month abbreviations with 24-hour time; kk counts hours 1 to 24, so
            // midnight prints as 24.
            val displayFormat = SimpleDateFormat("EE dd MMM | kk:mm", Locale.ENGLISH)
            // The converted start time is passed in milliseconds, together with the display
            // pattern, to TimeHelper.toUTC2String.
            val tripTime: Date = DateTypeAdapter.toDate(trip.startDate)
            holder.tripDateText.text = TimeHelper.toUTC2String(tripTime.time, displayFormat)


            when (trip.status) {
                Globals.TRIP_STATUS_IN_PROGRESS -> {
                    holder.statusText.text = context.getString(R.string.zp_status_in_progress)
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
                Globals.TRIP_STATUS_OPEN -> {
                    holder.statusText.text = context.getString(R.string.zp_status_open)
                    setStatus(holder.statusText.background, R.color.ZPColorPrimary)
                }
                Globals.TRIP_STATUS_FULL -> {
                    holder.statusText.text = context.getString(R.string.zp_status_full)
                    setStatus(holder.statusText.background, R.color.ZPColorPrimaryDark)
                }
                Globals.TRIP_STATUS_CANCELLED -> {
                    holder.statusText.text = context.getString(R.string.zp_status_cancelled)
                    setStatus(holder.statusText.background, R.color.ZPRed)
                }
            }

            // The trip is stored on the row so the shared listener can get it back from the
            // clicked view; a null listener makes clicks do nothing.
            holder.view.root.tag = trip
            holder.view.root.setOnClickListener { view ->
                onClickListener?.onClick(view)
            }
        }

    }

    /**
     * MULTIPLY tints the status label's existing background drawable with the given colour
     * resource, keeping its shape.
     */
    private fun setStatus(drawable: Drawable, colorResource: Int) {
        drawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(context, colorResource),
            PorterDuff.Mode.MULTIPLY)
    }

    override fun getItemCount(): Int {
        // Includes the separator placeholder when there are past trips.
        return trips.size
    }

    override fun getItemViewType(position: Int): Int {
        return if(position == separatorPosition) TYPE_SEPARATOR else TYPE_TRIP
    }

    fun setTrips(trips: List<DrivingTrip>, pastTrips: List<DrivingTrip>) {
        // The cast does not copy, so the caller must pass an ArrayList, and the placeholder and
        // past trips are appended to that same list.
        this.trips = trips as ArrayList<DrivingTrip>
        // Taken before the placeholder is added, so it is the placeholder's index, the same as in
        // the constructor.
        this.separatorPosition = trips.size
        if(!pastTrips.isEmpty()) {
            this.trips.add(DrivingTrip())
        } else {
            this.separatorPosition = -1
        }
        this.trips.addAll(pastTrips)
        // The whole list is rebuilt, so every row is redrawn rather than individual changes being
        // reported.
        notifyDataSetChanged()
    }
}
