/*
 * Shows Allocation records as list rows, each with the passenger's full name and a status badge
 * whose text and background follow the approval value. onCreateViewHolder inflates a row binding
 * into the shared binding field. The inner ViewHolder copies that binding's views as it is
 * constructed, so each holder keeps the views of its own row. onBindViewHolder fills those views
 * from the list. setAllocations replaces the list and redraws every row.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemAllocationsBinding
import za.co.zenlarel.zenlarel.models.Allocation
import za.co.zenlarel.zenlarel.utils.Globals

class AllocationsAdapter(private val context: Context, private var allocations: ArrayList<Allocation>):
        RecyclerView.Adapter<AllocationsAdapter.ViewHolder>(){

    /**
     * Holds only the most recently inflated row, and it must be assigned before a ViewHolder is
     * built because the holder reads its views from it during construction.
     */
    private lateinit var binding: ZpListItemAllocationsBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ZpListItemAllocationsBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val allocation = allocations[position]

        // set the data
        holder.zenlarelNameText.text = "${allocation.passengerFirstName} ${allocation.passengerLastName}"

        val approval = allocation.approval
        // Rejected and cancelled share the cancelled background but show different text; an
        // approval matching none of the four branches leaves the recycled view's previous text and
        // background in place.
        if(approval == Globals.APPROVAL_REJECTED) {
            holder.statusText.text = context.getString(R.string.zp_status_rejected)
            holder.statusText.setBackgroundResource(R.drawable.zp_bg_status_cancelled)
        } else if(approval == Globals.APPROVAL_CANCELLED) {
            holder.statusText.text = context.getString(R.string.zp_status_cancelled)
            holder.statusText.setBackgroundResource(R.drawable.zp_bg_status_cancelled)
        } else if(approval == Globals.APPROVAL_PENDING) {
            holder.statusText.text = context.getString(R.string.zp_status_pending)
            holder.statusText.setBackgroundResource(R.drawable.zp_bg_status_pending)
        } else if(approval == Globals.APPROVAL_ACCEPTED) {
            holder.statusText.text = context.getString(R.string.zp_booked)
            holder.statusText.setBackgroundResource(R.drawable.zp_bg_status_booked)
        }
    }

    override fun getItemCount(): Int {
        return allocations.size
    }

    fun setAllocations(allocations: List<Allocation>) {
        // The cast throws ClassCastException unless the caller passes an ArrayList.
        this.allocations = allocations as ArrayList<Allocation>
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        val statusText = binding.textStatus
        val zenlarelNameText = binding.textZipalongs
    }
}
