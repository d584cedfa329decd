/*
 * Shows trips as selectable rows by wrapping each Trip in a TripWithStatus that carries a selected
 * flag. Binding fills in the driver name, direction label, seat count and profile photo, and
 * colours the row background by selection and direction. A click marks only that row as selected,
 * redraws the list and passes the clicked view, tagged with its trip, to the outer listener.
 * setTrips replaces the whole list and clears any selection.
 */
package za.co.zenlarel.zenlarel.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemSearchTripsBinding
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper
import za.co.zenlarel.zenlarel.utils.Globals

class SearchTripsRecyclerViewAdapter(
    private val context: Context,
    private var trips: ArrayList<TripWithStatus>,
    private val onClickListener: View.OnClickListener?
    ) :

    RecyclerView.Adapter<SearchTripsRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ZpListItemSearchTripsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trip = trips[position].trip

        holder.driverNameText.text = "${trip.driverFirstName} ${trip.driverLastName}"

        // TO rows use the primary colour and FROM rows the accent colour, so the two directions
        // look different.
        if (trip.direction.equals(Globals.TO)) {
            holder.directionText.setTextColor(ContextCompat.getColor(context, R.color.ZPColorPrimary))
            holder.directionText.text = context.getString(R.string.zp_driving_there)
        } else
            if (trip.direction.equals(Globals.FROM)) {
            holder.directionText.setTextColor(ContextCompat.getColor(context, R.color.ZPColorAccent))
            holder.directionText.text = context.getString(R.string.zp_driving_back)
        }

        // The singular label is used only for exactly one seat. Null, zero and larger counts get
        // the plural label.
        if (trip.availableSeats != null && trip.availableSeats == 1) {
            holder.seatsAvailableLabelText.text = context.getString(R.string.zp_available_seat)
        } else {
            holder.seatsAvailableLabelText.text = context.getString(R.string.zp_available_seats)
        }

        holder.seatsAvailableText.text = "${trip.availableSeats}"

        if (trip.driverImage != null) {
            Glide.with(context)
                .load(trip.driverImage)
                .apply(GlideLoaderHelper.getRequestOptions(context))
                .into(holder.driverImage)
        } else {
            // Clearing cancels any pending load, so a recycled row does not keep the previous
            // driver's photo.
            Glide.with(context).clear(holder.driverImage)
            holder.driverImage.setImageDrawable(null)
        }

        // A selected row's background drawable depends on direction. Unselected rows are reset to
        // white, which also undoes an earlier highlight on a recycled view.
        if (trips[position].selected) {
            when(trip.direction) {
                Globals.TO -> {
                    holder.view.root.setBackgroundResource(R.drawable.zp_bg_there_trip_selected)
                }
                Globals.FROM -> {
                    holder.view.root.setBackgroundResource(R.drawable.zp_bg_back_trip_selected)
                }
            }
        } else {
            holder.view.root.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
        }

        with(holder.view.root) {
            // The trip is set as the tag so the outer listener can read which trip was clicked
            // from the view alone.
            tag = trip
            setOnClickListener {
                // This uses the position captured at bind time. For example, clicking row 2 sets
                // index 2 to true and every other row to false. notifyDataSetChanged then rebinds
                // all rows, so the old highlight turns white.
                trips.mapIndexed { index, tripWithStatus: TripWithStatus ->
                    tripWithStatus.selected = index == position
                }
                notifyDataSetChanged()
                onClickListener?.onClick(it)
            }
        }
    }

    override fun getItemCount(): Int = trips.size

    /**
     * The list is rebuilt from the given trips, with every row unselected.
     */
    fun setTrips(trips: List<Trip>) {
        this.trips = ArrayList()
        for(trip in trips) {
            this.trips.add(TripWithStatus(trip, false))
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: ZpListItemSearchTripsBinding) : RecyclerView.ViewHolder(view.root) {
        val driverNameText: TextView = view.textDriverName
        val directionText: TextView = view.textDirection
        val driverImage: ImageView = view.imageProfile
        val seatsAvailableText: TextView = view.textAvailableSeats
        val seatsAvailableLabelText: TextView = view.textLabelAvailableSeats
    }

    /**
     * The selected flag is mutable and is changed only by the click handler in onBindViewHolder.
     */
    class TripWithStatus(var trip: Trip, var selected: Boolean)
}
