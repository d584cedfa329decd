/*
 * Shows the passenger allocations of one driving trip as list rows for either the pickup or the
 * dropoff step, with navigate, dial and notes buttons and check boxes for recording each
 * passenger's outcome. onBindViewHolder fills a row from allocations[position] and wires its check
 * boxes so that a tick writes the new status straight into that shared list and then reports it to
 * the listener. The listener also gets the result of areAllAllocationsTracked, computed after the
 * status is written, so it includes the row just ticked. setStep swaps the step, narrows the list
 * for dropoff and rebinds every row.
 */
package za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpListItemInProgessZipalongsBinding
import za.co.zenlarel.zenlarel.models.Allocation
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.ReasonDialogHelper
import za.co.zenlarel.zenlarel.views.FullScreenImageView
import za.co.zenlarel.zenlarel.views.TripProgressBar

class InProgressZenlarelAdapter(
    private val context: Context,
    private val trip: DrivingTrip?,
    private var step: Int,
    internal var allocations: ArrayList<Allocation>,
    internal val listener: OnAllocationTrackingChangeListener?
) : RecyclerView.Adapter<InProgressZenlarelAdapter.ViewHolder>() {

    inner class ViewHolder(val view: ZpListItemInProgessZipalongsBinding) : RecyclerView.ViewHolder(view.root) {
        val zenlarelImage: FullScreenImageView = view.imageProfile
        val zenlarelNameText: TextView = view.textZenlarelName
        val passphraseText: TextView = view.textZenlarelPassphrase
        val pickedUpDroppedOffText: TextView = view.textPickedupDroppedoff
        val navigateButton: LinearLayout = view.buttonNavigate
        val phoneButton: LinearLayout = view.buttonPhone
        val notesButton: LinearLayout = view.buttonNotes
        val acceptButton: AppCompatCheckBox = view.buttonAccept
        val rejectButton: AppCompatCheckBox = view.buttonReject
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ZpListItemInProgessZipalongsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val allocation = allocations[position]

        holder.zenlarelNameText.text = String.format(context.getString(R.string.zp_format_name), allocation.passengerFirstName, allocation.passengerLastName)

        if (allocation.passphrase != null) {
            holder.passphraseText.visibility = View.VISIBLE
            holder.passphraseText.text = String.format(context.getString(R.string.zp_passphrase_s), allocation.passphrase)
        } else {
            holder.passphraseText.visibility = View.GONE
        }

        if (allocation.passengerImage != null) {
            holder.zenlarelImage.visibility = View.VISIBLE
            holder.zenlarelImage.loadUrl(allocation.passengerImage)
        } else {
            // INVISIBLE, unlike GONE for the passphrase, keeps the image's space in the row
            // layout.
            holder.zenlarelImage.visibility = View.INVISIBLE
        }

        holder.navigateButton.setOnClickListener {
            // The address is URI-encoded so spaces and commas stay inside the q parameter of the
            // geo query.
            val uri = String.format("geo:0,0?q=%s", Uri.encode(allocation.address))
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context.startActivity(intent)
        }

        // The navigate button is hidden in two cases: a FROM trip at the pickup step, and a TO
        // trip at the dropoff step.
        if (trip?.direction == Globals.FROM && step == TripProgressBar.STEP_PICKUP) {
            holder.navigateButton.visibility = View.GONE
        } else if (trip?.direction == Globals.TO && step == TripProgressBar.STEP_DROPOFF) {
            holder.navigateButton.visibility = View.GONE
        } else {
            holder.navigateButton.visibility = View.VISIBLE
        }

        holder.phoneButton.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user must still
            // place the call.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${allocation.passengerPhoneNumber}"))
            context.startActivity(intent)
        }

        if (allocation.notes != null) {
            holder.notesButton.visibility = View.VISIBLE
            // The click listener is set only when notes exist; otherwise the button is GONE, so an
            // old listener left from a reused row cannot be tapped.
            holder.notesButton.setOnClickListener {
                AlertDialog.Builder(context, R.style.ZPAlertDialog)
                    .setTitle(R.string.zp_notes_)
                    .setMessage(allocation.notes)
                    .setPositiveButton(context.getString(R.string.zp_ok), null)
                    .show()
            }
        } else {
            holder.notesButton.visibility = View.GONE
        }

        // Detach listeners left from a previous binding so restoring the checked state doesn't trigger them
        holder.acceptButton.setOnCheckedChangeListener(null)
        holder.rejectButton.setOnCheckedChangeListener(null)

        // At pickup the two boxes mirror the stored status, and once either is ticked both are
        // disabled, so a recorded outcome cannot be changed from the row.
        if (step == TripProgressBar.STEP_PICKUP) {
            holder.pickedUpDroppedOffText.text = context.getString(R.string.zp_picked_up_zenlarel)
            holder.acceptButton.isChecked = allocations[position].status == Globals.APPROVAL_STATUS_PICKED_UP
            holder.rejectButton.isChecked = allocations[position].status == Globals.APPROVAL_STATUS_NOT_PICKED_UP
            if (!holder.acceptButton.isChecked && !holder.rejectButton.isChecked) {
                holder.acceptButton.isEnabled = true
                holder.rejectButton.isEnabled = true
            } else {
                holder.acceptButton.isEnabled = false
                holder.rejectButton.isEnabled = false
            }
        } else {
            holder.pickedUpDroppedOffText.text = context.getString(R.string.zp_dropped_off_zenlarel)
            holder.acceptButton.isChecked = allocations[position].status == Globals.APPROVAL_STATUS_DROPPED_OFF
            // At dropoff only the accept box is used, and it stays enabled until the allocation is
            // dropped off.
            holder.acceptButton.isEnabled = !holder.acceptButton.isChecked
        }

        // Both boxes are disabled before anything else so a second tap cannot record a second
        // outcome. The status is written before areAllAllocationsTracked runs: with three
        // allocations and two already picked up, ticking the third at pickup makes it return true.
        holder.acceptButton.setOnCheckedChangeListener { button, isChecked ->
            holder.rejectButton.isEnabled = false
            holder.acceptButton.isEnabled = false
            if (isChecked) {
                if (step == TripProgressBar.STEP_PICKUP) {
                    allocations[position].status = Globals.APPROVAL_STATUS_PICKED_UP
                } else {
                    allocations[position].status = Globals.APPROVAL_STATUS_DROPPED_OFF
                }
                listener?.acceptAllocation(allocation.id, position, areAllAllocationsTracked())
            }
        }

        if (step == TripProgressBar.STEP_DROPOFF) {
            holder.rejectButton.visibility = View.GONE
        } else {
            holder.rejectButton.visibility = View.VISIBLE
            // Both boxes stay disabled while the reason dialog is open. On submit, setting
            // isChecked to true again does not rerun this listener, because the value does not
            // change. On cancel, the uncheck reruns this listener, which disables both boxes, so
            // accept is re-enabled only after it.
            holder.rejectButton.setOnCheckedChangeListener { button, isChecked ->
                holder.rejectButton.isEnabled = false
                holder.acceptButton.isEnabled = false

                if (isChecked) {
                    if (step == TripProgressBar.STEP_PICKUP) {
                        val reasonDialogHelper = ReasonDialogHelper
                        reasonDialogHelper.showReasonDialog(
                            context,
                            context.getString(R.string.zp_pickup_reason_message),
                            object : ReasonDialogHelper.OnReasonDialogDismissedListener {
                                override fun onReasonSubmitted(reason: String) {
                                    allocations[position].status = Globals.APPROVAL_STATUS_NOT_PICKED_UP
                                    button.isChecked = true
                                    listener?.rejectAllocation(allocation.id, position, areAllAllocationsTracked(), reason)
                                }

                                override fun onCancelled() {
                                    button.isChecked = false
                                    holder.acceptButton.isEnabled = true
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return allocations.size
    }

    /**
     * Callbacks receive the allocation id, the row position and whether every shown allocation now
     * has a final status for the current step.
     */
    interface OnAllocationTrackingChangeListener {
        fun acceptAllocation(id: UUID?, position: Int, allAllocationsTracked: Boolean)
        fun rejectAllocation(id: UUID?, position: Int, allAllocationsTracked: Boolean, reason: String)
    }

    /**
     * Entering dropoff keeps only allocations that were picked up or already dropped off. For
     * example, statuses picked up, not picked up, picked up and unset leave two rows. Any other
     * step keeps the list as it is. notifyDataSetChanged rebinds every row, so labels and boxes
     * switch to the new step.
     */
    fun setStep(step: Int) {
        this.step = step

        if (step == TripProgressBar.STEP_DROPOFF) {
            val result = ArrayList<Allocation>()
            for (allocation in allocations) {
                if (allocation.status == Globals.APPROVAL_STATUS_PICKED_UP || allocation.status == Globals.APPROVAL_STATUS_DROPPED_OFF) {
                    result.add(allocation)
                }
            }

            allocations = result
        }

        notifyDataSetChanged()
    }

    /**
     * At pickup, each allocation must be either picked up or not picked up. At dropoff, each must
     * be dropped off. An empty list, or any other step value, gives true.
     */
    internal fun areAllAllocationsTracked(): Boolean {
        for (allocation in allocations) {
            if (step == TripProgressBar.STEP_PICKUP &&
                allocation.status != Globals.APPROVAL_STATUS_PICKED_UP &&
                allocation.status != Globals.APPROVAL_STATUS_NOT_PICKED_UP) {
                return false
            } else if (step == TripProgressBar.STEP_DROPOFF &&
                allocation.status != Globals.APPROVAL_STATUS_DROPPED_OFF) {
                return false
            }
        }

        return true
    }

    /**
     * Returns true when no allocation is marked picked up, which includes an empty list.
     */
    fun isAllAllocationsNotPickedUp(): Boolean {
        for (allocation in allocations) {
            if (allocation.status == Globals.APPROVAL_STATUS_PICKED_UP) {
                return false
            }
        }

        return true
    }

    /**
     * The position is not used. Rebinding every row resets each row's boxes and their enabled
     * state from the statuses stored in allocations.
     */
    fun resetPickupValue(position: Int) {
        notifyDataSetChanged()
    }

    /**
     * Works the same way as resetPickupValue: every row is rebound from its stored status.
     */
    fun resetDropoffValue(position: Int) {
        notifyDataSetChanged()
    }
}
