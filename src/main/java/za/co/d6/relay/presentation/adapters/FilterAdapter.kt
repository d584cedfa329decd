/*
 * Keeps its own mutable list of filters. When showReset is on, the slot at index filters.size is
 * the reset chip. A selection replaces a filter with a copy holding the new selectedIDs, and the
 * listener is handed that copy. Every change calls notifyDataSetChanged, so the whole bar rebinds.
 */
package za.co.d6.relay.presentation.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import za.co.d6.relay.R
import za.co.d6.relay.utils.filters.Filter

/**
 * The filter bar: one chip per filter, which opens a dialog to choose its options, and a reset chip
 * while something is filtered.
 */
class FilterAdapter(
    private val activity: Activity,
    filters: List<Filter>,
    private val listener: OnFilterSelectedListener,
    private val resetListener: View.OnClickListener
) : RecyclerView.Adapter<FilterAdapter.ViewHolder>() {

    interface OnFilterSelectedListener {
        fun onFilterSelected(v: View, filter: Filter)
    }

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * A copy of the constructor list, so selections and resets never write into the caller's list.
     */
    private val filters = filters.toMutableList()
    private var showReset = false

    /**
     * New filters go after the existing ones, so the reset chip stays last.
     */
    fun addFilters(newFilters: List<Filter>) {
        filters.addAll(newFilters)
        notifyDataSetChanged()
    }

    fun addResetButton() {
        showReset = true
        notifyDataSetChanged()
    }

    fun removeResetButton() {
        showReset = false
        notifyDataSetChanged()
    }

    /**
     * The reset chip adds one slot at the end.
     */
    override fun getItemCount() = filters.size + if (showReset) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_filter, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reachable only while showReset is true, because otherwise the count stops at
        // filters.size.
        if (position == filters.size) {
            holder.text.text = activity.getString(R.string.reset)
            holder.text.background = ContextCompat.getDrawable(activity, R.drawable.bg_widget_outline)
            holder.text.setOnClickListener {
                // the chips show no selection once reset
                filters.replaceAll { it.copy(selectedIDs = listOf()) }
                resetListener.onClick(it)
            }
            return
        }
        val filter = filters[position]
        // A chip with a selection shows its size. For example, a filter with 2 selected entries
        // reads "name (2)".
        holder.text.text = if (filter.selectedIDs.isEmpty()) filter.name else "${filter.name} (${filter.selectedIDs.size})"
        holder.text.background = ContextCompat.getDrawable(activity,
            if (filter.selectedIDs.isEmpty()) R.drawable.bg_widget_outline else R.drawable.bg_widget_solid)
        holder.text.setOnClickListener { v -> choose(v, filter) }
    }

    /** A dialog of the filter's options, named with their community when there are several. */
    private fun choose(v: View, filter: Filter) {
        // Flattens each community's option list into (community, option) pairs in iteration order.
        // An index into this list is also the index into names and checked.
        val options = filter.options.flatMap { (community, list) -> list.map { community to it } }
        // Options are labelled with their community only when they come from more than one
        // community.
        val names = options.map { (community, option) ->
            if (filter.options.size > 1) "${option.name} (${community.name})" else option.name
        }.toTypedArray()
        // selectedIDs is compared against the option values themselves, and the OK handler fills
        // it from them.
        val checked = options.map { filter.selectedIDs.contains(it.second) }.toBooleanArray()
        val builder = AlertDialog.Builder(activity).setTitle(filter.name)
        if (filter.singleSelection) {
            // indexOf(true) gives -1 when nothing is selected, so the dialog opens with no item
            // checked.
            builder.setSingleChoiceItems(names, checked.indexOf(true)) { _, which ->
                checked.fill(false)
                checked[which] = true
            }
        } else {
            // The array is updated in place, so the OK handler reads the final ticks.
            builder.setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
        }
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            val chosen = filter.copy(selectedIDs = options.filterIndexed { i, _ -> checked[i] }.map { it.second })
            // The chosen copy goes where the bound filter sits, found by equality, so the next
            // bind shows the new count and background.
            filters[filters.indexOf(filter)] = chosen
            notifyDataSetChanged()
            // The listener receives the updated copy, not the filter that was bound.
            listener.onFilterSelected(v, chosen)
        }.setNegativeButton(android.R.string.cancel, null).show()
    }
}
