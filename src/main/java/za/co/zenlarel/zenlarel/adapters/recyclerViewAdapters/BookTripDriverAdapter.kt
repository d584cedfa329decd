/*
 * Lists trips as driver rows showing the driver's name, photo and free seat count, and reports the
 * trip of a tapped row to an optional listener. onCreateViewHolder stores each new row binding in
 * a field that the inner ViewHolder reads during construction, so the binding must be set before
 * the holder is created. setTrips replaces the list and redraws all rows.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import za.co.zenlarel.zenlarel.databinding.ZpListItemDriversBinding
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper

class BookTripDriverAdapter(private val context: Context, private var trips: ArrayList<Trip>,
                            private val onDriverSelectedListener: OnDriverSelectedListener?): RecyclerView.Adapter<BookTripDriverAdapter.ViewHolder>() {

    private lateinit var binding: ZpListItemDriversBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ZpListItemDriversBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val trip = trips[position]

        // set the data
        holder.driverNameText
                .text = "${trip.driverFirstName} ${trip.driverLastName}"
        holder.seatsAvailableText.text = trip.availableSeats.toString()

        // get the driver photo
        trip.driverImage?.let { image ->
            Glide.with(context).load(image)
                    .apply(GlideLoaderHelper.getRequestOptions(context))
                    .into(holder.driverImage)
        } ?: run {
            // With no image, any pending Glide load is cancelled and the drawable is cleared, so a
            // recycled row does not keep showing the previous driver's photo.
            Glide.with(context).clear(holder.driverImage)
            holder.driverImage.setImageDrawable(null)
        }

        holder.view.apply {
            // The row view carries its Trip as a tag; the click listener captures the same trip,
            // and with a null listener taps do nothing.
            this.tag = trip

            this.setOnClickListener {
                onDriverSelectedListener?.onDriverSelected(trip)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.trips.size
    }

    fun setTrips(trips: ArrayList<Trip>) {
        this.trips = trips

        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val driverNameText = binding.textDriverName
        val driverImage = binding.imageProfile
        val seatsAvailableText = binding.textAvailableSeats
    }

    interface OnDriverSelectedListener {
        fun onDriverSelected(trip: Trip)
    }
}
