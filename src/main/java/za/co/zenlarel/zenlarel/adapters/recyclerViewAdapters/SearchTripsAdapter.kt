/*
 * Lists trips found by a search in a RecyclerView and ends the list with a footer row holding
 * create-trip and request-trip buttons. The footer comes from appending an empty Trip to the trips
 * list, both at construction and in setTrips, and getItemViewType marks the last position with -1
 * so onCreateViewHolder inflates the footer layout there. Regular rows show a trip's description,
 * address, start time, driver, direction and seat count. A click on a regular row goes to
 * onClickListener with the Trip in the view's tag. The footer's button listeners are kept in
 * fields and attached on each bind.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemSearchTripBinding
import za.co.zenlarel.zenlarel.databinding.ZpViewBtEmptyTripsBinding
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.TimeHelper

/**
 * onClickListener receives the clicked row's root view, whose tag holds that row's Trip; when it
 * is null, row clicks do nothing.
 */
class SearchTripsAdapter(
    private val context: Context,
    private var trips: ArrayList<Trip>,
    private val onClickListener: View.OnClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Held until the footer is next bound; setting these does not notify the adapter, so a footer
     * already on screen keeps its old listeners until rebound.
     */
    private var createTripListener: View.OnClickListener? = null
    private var requestTripListener: View.OnClickListener? = null

    /**
     * The empty Trip is added to the list the caller passed in, so that list also grows by one
     * entry.
     */
    init {
        this.trips.add(Trip()) // add a dummy trip to load the footer view
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == -1) {
            val binding = ZpViewBtEmptyTripsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = ViewHolderFooter(binding)
        } else {
            val binding = ZpListItemSearchTripBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            viewHolder = ViewHolder(binding)
        }

        return viewHolder
    }

    /**
     * The footer position carries an empty Trip, so only holders that are not the footer read trip
     * fields.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (viewHolder !is ViewHolderFooter) {
            val holder = viewHolder as ViewHolder
            val trip = trips[position]

            holder.nameText.text = trip.description
            holder.addressText.text = trip.destinationAddress

            val format = SimpleDateFormat("EE dd MMM | kk:mm", Locale.ENGLISH)
            val date = DateTypeAdapter.toDate(trip.startDate)
            val dateString = TimeHelper.toUTC2String(date.time, format)
            holder.dateText.text = dateString

            holder.driverNameText.text = String.format(
                context.getString(R.string.zp_format_name),
                trip.driverFirstName,
                trip.driverLastName
            )

            val direction = trip.direction
            // Direction picks both the colour band and the label; the label gets a trailing space
            // so it can be followed by the address text.
            if (direction == Globals.TO) {
                holder.directionContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ZPColorAccent
                    )
                )
                val text = context.getString(R.string.zp_drop_off_at) + " "
                holder.directionText.text = text
            } else if (direction == Globals.FROM) {
                holder.directionContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ZPColorPrimary
                    )
                )
                val text = context.getString(R.string.zp_pick_up_at) + " "
                holder.directionText.text = text
            }

            // Clearing Glide and the drawable keeps a recycled row from showing another driver's
            // photo.
            if (trip.driverImage != null) {
                Glide.with(context)
                    .load(trip.driverImage)
                    .apply(GlideLoaderHelper.getRequestOptions(context))
                    .into(holder.driverImage)
            } else {
                Glide.with(context).clear(holder.driverImage)
                holder.driverImage.setImageDrawable(null)
            }

            holder.seatsAvailableText.text = trip.availableSeats.toString()

            val root = holder.view.root

            // Storing the trip on the root lets the shared onClickListener tell which trip was
            // tapped from the view alone.
            root.tag = trip
            root.setOnClickListener {
                if (onClickListener != null) {
                    onClickListener.onClick(it)
                }
            }
        } else {
            val footer = viewHolder as ViewHolderFooter
            // Passing a null listener here removes any earlier one, so the buttons do nothing
            // until the setters have been called.
            footer.buttonCreateTrip.setOnClickListener(createTripListener)
            footer.buttonRequestTrip.setOnClickListener(requestTripListener)
        }
    }

    /**
     * Includes the footer entry, so an empty search gives a count of 1 and shows only the footer.
     */
    override fun getItemCount(): Int {
        return trips.size
    }

    /**
     * The new list is cast to ArrayList and gets its own empty Trip appended for the footer, so
     * the caller's list grows by one.
     */
    fun setTrips(trips: List<Trip>) {
        this.trips = trips as ArrayList<Trip>
        this.trips.add(Trip())
        notifyDataSetChanged()
    }

    fun setCreateTripListener(listener: View.OnClickListener) {
        this.createTripListener = listener
    }

    fun setRequestTripListener(listener: View.OnClickListener) {
        this.requestTripListener = listener
    }

    /**
     * With three real trips plus the footer, trips.size is 4, so position 3 returns -1 and
     * positions 0 to 2 return their own index.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == trips.size - 1) {
            -1
        } else {
            position
        }
    }

    /**
     * Footer holder exposing the two buttons that setCreateTripListener and setRequestTripListener
     * target.
     */
    inner class ViewHolderFooter(val view: ZpViewBtEmptyTripsBinding) :
        RecyclerView.ViewHolder(view.root) {
        val buttonCreateTrip: View = view.buttonDriveForTrip
        val buttonRequestTrip: View = view.buttonRequestTrip
    }

    /**
     * Regular trip row; the binding is kept as view so onBindViewHolder can reach its root for the
     * tag and click listener.
     */
    inner class ViewHolder(val view: ZpListItemSearchTripBinding) :
        RecyclerView.ViewHolder(view.root) {
        val nameText = view.textName
        val dateText = view.textDate
        val addressText = view.textAddress
        val driverNameText = view.textDriverName
        val directionText = view.textDirection
        val directionContainer: View = view.containerDirection
        val driverImage = view.imageProfile
        val seatsAvailableText = view.textAvailableSeats
    }
}
