/*
 * Shows rider requests in a RecyclerView using two row layouts. Requests whose riderId is in
 * riderIds get a row with edit and delete buttons, and all others get a row with the rider's name,
 * photo and a create-trip button. getItemViewType picks the layout for each position,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it from the same
 * requests list, so all three must see the same list. Button clicks reach the optional
 * OnRiderRequestActionClickListener with the request read back from the button's tag.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemMyRiderRequestBinding
import za.co.zenlarel.zenlarel.databinding.ZpListItemRiderRequestBinding
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper
import za.co.zenlarel.zenlarel.utils.TimeHelper

/**
 * riderIds decides which requests count as the user's own; when listener is null the buttons are
 * still wired but their clicks do nothing.
 */
class RiderRequestsAdapter(
    private val context: Context,
    private var requests: ArrayList<RiderRequest>,
    private var riderIds: ArrayList<UUID>,
    private val listener: OnRiderRequestActionClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; any value
     * other than ITEM_MY_REQUEST falls through to the plain request layout.
     */
    private val ITEM_REQUEST = 0
    private val ITEM_MY_REQUEST = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ITEM_MY_REQUEST) {
            val binding = ZpListItemMyRiderRequestBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            viewHolder = MyRequestViewHolder(binding)
        } else {
            val binding = ZpListItemRiderRequestBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            viewHolder = ViewHolder(binding)
        }

        return viewHolder
    }

    /**
     * The holder's class, not the request, decides which branch runs, so it relies on
     * getItemViewType having returned the layout matching this position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val request = requests[position]

        // Pattern "kk" prints hours 1 to 24, so midnight shows as 24 rather than 00; the formatter
        // is rebuilt on every bind.
        val format = SimpleDateFormat("EE dd MMM | kk:mm", Locale.ENGLISH)
        val date = DateTypeAdapter.toDate(request.updatedAt)
        val dateString = TimeHelper.toUTC2String(date.time, format)


        if (viewHolder is MyRequestViewHolder) {
            viewHolder.descriptionText.text = request.description
            viewHolder.dateText.text = dateString
            // The request is stored in the tag and read back on click, so a recycled holder
            // reports the request it was bound to most recently, not the one it was first created
            // for.
            viewHolder.editButton.tag = request
            viewHolder.editButton.setOnClickListener {
                if (listener != null) {
                    val tag = it.tag
                    val request = tag as RiderRequest
                    listener.onEditRequest(request)
                }
            }

            viewHolder.deleteButton.tag = request
            viewHolder.deleteButton.setOnClickListener {
                if (listener != null) {
                    val tag = it.tag
                    val request = tag as RiderRequest
                    listener.onDeleteRequest(request)
                }
            }
        } else {
            val holder = viewHolder as ViewHolder
            holder.descriptionText.text = request.description
            holder.dateText.text = dateString

            holder.riderNameText.text = String.format(
                context.getString(R.string.zp_format_name),
                request.riderFirstName,
                request.riderLastName
            )

            // Clearing Glide and the drawable stops a recycled row from keeping the previous
            // rider's photo or a late-finishing load.
            if (request.riderImage != null) {
                Glide.with(context)
                    .load(request.riderImage)
                    .apply(GlideLoaderHelper.getRequestOptions(context))
                    .into(holder.riderImage)
            } else {
                Glide.with(context).clear(holder.riderImage)
                holder.riderImage.setImageDrawable(null)
            }

            holder.createTripButton.tag = request
            holder.createTripButton.setOnClickListener {
                if (listener != null) {
                    val tag = it.tag
                    val request = tag as RiderRequest
                    listener.onCreateTrip(request)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return requests.size
    }

    /**
     * Replaces the list and redraws every row; riderIds is unchanged, so ownership is still judged
     * against the same IDs.
     */
    fun setRequests(trips: List<RiderRequest>) {
        this.requests = trips as ArrayList<RiderRequest>
        notifyDataSetChanged()
    }

    /**
     * For example, if riderIds holds the signed-in rider's ID and requests[2] carries that ID,
     * position 2 gets ITEM_MY_REQUEST and shows edit and delete.
     */
    override fun getItemViewType(position: Int): Int {

        return if (riderIds.contains(requests[position].riderId)) {
            ITEM_MY_REQUEST
        } else {
            ITEM_REQUEST
        }
    }

    /**
     * Row for the user's own request: description, date and the edit and delete buttons only.
     */
    inner class MyRequestViewHolder(val view: ZpListItemMyRiderRequestBinding) :
        RecyclerView.ViewHolder(view.root) {
        val descriptionText = view.textDescription
        val dateText = view.textDate
        val deleteButton = view.buttonDelete
        val editButton = view.buttonEdit

    }

    /**
     * Row for another rider's request; riderNameText is taken from the binding view named
     * textDriverName.
     */
    inner class ViewHolder(val view: ZpListItemRiderRequestBinding) :
        RecyclerView.ViewHolder(view.root) {
        val descriptionText = view.textDescription
        val dateText = view.textDate
        val riderNameText = view.textDriverName
        val riderImage = view.imageProfile
        val createTripButton = view.buttonCreateTrip
    }

    /**
     * Callbacks for the three row buttons, each given the request held in the clicked button's
     * tag.
     */
    interface OnRiderRequestActionClickListener {
        fun onDeleteRequest(request: RiderRequest)
        fun onEditRequest(request: RiderRequest)
        fun onCreateTrip(request: RiderRequest)
    }
}
