/*
 * The notice list is replaced wholesale through the notices setter, which triggers a full rebind.
 * Each bind looks up the row's views by id instead of caching them in the holder. The one listener
 * is reattached on every bind.
 */
package za.co.d6.relay.presentation.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import za.co.d6.relay.R
import za.co.d6.relay.domain.models.Notice
import za.co.d6.relay.utils.DateHelper

/**
 * Notices, one row each: title (coloured when important), community and date. A row's tag is its
 * notice.
 */
class NoticeAdapter(private val listener: View.OnClickListener) : RecyclerView.Adapter<NoticeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Starts empty, so no rows show until a caller assigns a list.
     */
    var notices: List<Notice> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = notices.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_notice, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val notice = notices[position]
        val view = holder.itemView
        view.findViewById<TextView>(R.id.text_title).text = notice.title
        // The colour is set in both branches, so a recycled row never keeps the important colour
        // from a previous notice.
        view.findViewById<TextView>(R.id.text_title).setTextColor(
            ContextCompat.getColor(view.context, if (notice.important) R.color.important_tertiary else R.color.colorText)
        )
        view.findViewById<TextView>(R.id.text_community_name).text = notice.communityName
        // A null createdAt sets the text to null, which leaves the date line blank.
        view.findViewById<TextView>(R.id.text_date).text = notice.createdAt?.let { DateHelper.dateToString(it, "dd MMMM yyyy") }
        view.tag = notice
        view.setOnClickListener(listener)
    }
}
