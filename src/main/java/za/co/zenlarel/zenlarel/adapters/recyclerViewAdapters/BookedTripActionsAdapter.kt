/*
 * Shows booked-trip actions as rows with a title, a description, an optional image loaded from a
 * URL and a time. The time comes from parsing updatedAt into a Date and formatting its
 * milliseconds through TimeHelper.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale
import za.co.zenlarel.zenlarel.databinding.ZpListItemBtiActionsBinding
import za.co.zenlarel.zenlarel.models.BookedTripAction
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.TimeHelper
import za.co.zenlarel.zenlarel.views.FullScreenImageView

class BookedTripActionsAdapter(
    private val context: Context,
    private var actions: ArrayList<BookedTripAction>
) : RecyclerView.Adapter<BookedTripActionsAdapter.ViewHolder>(){
    /**
     * Holds the binding inflated most recently. Each ViewHolder reads its views from it during
     * construction, so onCreateViewHolder must assign it before building the holder.
     */
    private lateinit var binding: ZpListItemBtiActionsBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ZpListItemBtiActionsBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val action = actions[position]

        holder.titleText.text = action.title
        holder.descriptionText.text = action.description

        if (action.imageUrl != null) {
            holder.zenlarelImage.visibility = View.VISIBLE
            holder.zenlarelImage.loadUrl(action.imageUrl)
        } else {
            // INVISIBLE keeps the image's space in the layout, so rows without an image stay
            // aligned with the others.
            holder.zenlarelImage.visibility = View.INVISIBLE
        }

        // In SimpleDateFormat, "kk" is the hour of day from 1 to 24, so five minutes past midnight
        // is shown as 24:05.
        val sdf: SimpleDateFormat = SimpleDateFormat("kk:mm", Locale.ENGLISH)
        val convertedTime = DateTypeAdapter.toDate(action.updatedAt)
        holder.timeText.text = TimeHelper.toUTC2String(convertedTime.time, sdf)
    }

    override fun getItemCount(): Int {
        return actions.size
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun setActions(actions: List<BookedTripAction>) {
        this.actions = actions as ArrayList<BookedTripAction>
        notifyDataSetChanged()
    }

    /**
     * The view parameter is passed only to the base class; the fields come from the adapter's
     * binding.
     */
    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val timeText = binding.textTime
        val titleText = binding.textTitle
        val descriptionText = binding.textDescription
        val zenlarelImage: FullScreenImageView = binding.imageProfile
    }
}
