/*
 * Shows the passengers (allocations) of a booked trip in a carousel pager, with details and a
 * cancel action for whichever one is selected. onCreateView reads the allocation id argument and
 * gets the view model shared with the activity. onViewCreated sets up the carousel, then observes
 * the trip. On each update it flattens all allocations, finds the starting page, rebuilds the
 * adapter and fills the detail views through onZenlarelSelected. A cancel request goes through a
 * reason dialog to the host activity, which onAttach requires to implement
 * OnCancelAllocationListener.
 */
package za.co.zenlarel.zenlarel.fragments.bookedTripInfo

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import java.util.ArrayList
import java.util.UUID

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.BookedTripZenlarelAdapter
import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtiZipalongsBinding
import za.co.zenlarel.zenlarel.models.Allocation
import za.co.zenlarel.zenlarel.models.BookedTrip
import za.co.zenlarel.zenlarel.utils.CarouselViewPagerHelper
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.ReasonDialogHelper
import za.co.zenlarel.zenlarel.viewmodels.BookedTripViewModel

class BTIZipalongsFragment : Fragment() {
    private lateinit var binding: ZpFragmentBtiZipalongsBinding

    private lateinit var model: BookedTripViewModel

    private lateinit var adapter: BookedTripZenlarelAdapter

    var listener: OnCancelAllocationListener? = null

    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    private val ALLOCATION_ID = "ALLOCATION_ID"
    /**
     * These are compared against allocation.approval in onZenlarelSelected; an approval matching
     * none of them leaves the status views as the previous selection set them.
     */
    val APPROVAL_PENDING = "pending"
    val APPROVAL_ACCEPTED = "accepted"
    val APPROVAL_REJECTED = "rejected"
    val APPROVAL_CANCELLED = "cancelled"

    private var selectedAllocationId: String? = null
    /**
     * Stays 0 when no allocation id matches, so the first passenger is shown; it is not reset on
     * later trip updates, so an earlier match carries over.
     */
    private var selectedPosition = 0

    private lateinit var allocations: ArrayList<Allocation>

    private var trip: BookedTrip? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            selectedAllocationId = it.getString(ALLOCATION_ID)
        }
        // Scoping to the activity shares the trip LiveData with the host and any sibling
        // fragments.
        model = ViewModelProvider(requireActivity()).get(BookedTripViewModel::class.java)
        binding = ZpFragmentBtiZipalongsBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The helper calls onZenlarelSelected with the new index whenever the carousel page
        // changes.
        CarouselViewPagerHelper.setUpCarouselViewPager(requireContext(), binding.viewPagerZipalongs, 4, this::onZenlarelSelected)

        model.trip.observe(viewLifecycleOwner) {
            trip = it
            // Rebuilt on every trip emission, with allocations from all bookings in booking order.
            // Example: bookings with 2 and 3 allocations give indices 0 to 4, and a match on the
            // second allocation of the second booking sets position 3.
            allocations = ArrayList()
            for (booking in (trip?.bookings ?: ArrayList())) {
                for (allocation in booking.allocations) {
                    allocations.add(allocation)
                    if (allocation.id.toString() == selectedAllocationId) {
                        selectedPosition = allocations.size - 1
                    }
                }
            }

            adapter = BookedTripZenlarelAdapter(requireContext(), allocations, selectedPosition, View.OnClickListener {
                // Item views carry their index as a String tag, so a tap pages to that item;
                // onZenlarelSelected looks up the same tags.
                binding.viewPagerZipalongs.setCurrentItem(Integer.parseInt((it.tag as String)), true)
            })
            binding.viewPagerZipalongs.adapter = adapter
            binding.viewPagerZipalongs.setCurrentItem(selectedPosition, true)

            // onZenlarelSelected indexes allocations directly, so a trip with no allocations must
            // not reach it.
            if (allocations.isNotEmpty()) {
                onZenlarelSelected(selectedPosition)
            }
        }
    }

    fun onZenlarelSelected(position: Int) {
        for (i in allocations.indices) {
            // Only pages currently inflated are found; the others return null and are skipped, so
            // they keep their earlier highlight.
            val child = binding.viewPagerZipalongs.rootView.findViewWithTag<View>(i.toString())
            if (child != null) {
                focusItem(child, i == position)
            }
        }

        // position must be a valid index into allocations.
        val allocation = allocations[position]
        if (trip?.direction.equals(Globals.TO)) {
            binding.textLabelAddress.text = getString(R.string.zp_pickup_address)
        } else {
            binding.textLabelAddress.text = getString(R.string.zp_dropoff_address)
        }

        binding.textAddress.text = allocation.address
        binding.textPassphrase.text = allocation.passphrase
        binding.textNotes.text = allocation.notes
        binding.textZenlarelName.text = String.format(requireContext().getString(R.string.zp_format_name), allocation.passengerFirstName, allocation.passengerLastName)
        // Hidden by default; only the pending branch below shows it again.
        binding.textPendingMessage.visibility = View.GONE

        binding.textTotalEstCost.text = allocation.estimatedCostFormatted

        when (allocation.approval) {
            APPROVAL_REJECTED -> {
                binding.textStatus.text = requireContext().getString(R.string.zp_status_rejected)
                // Tints the status background so its colour follows the approval state.
                setStatus(binding.textStatus.background, R.color.ZPRed)

                binding.buttonCancelBooking.visibility = View.GONE
                binding.containerRejected.visibility = View.VISIBLE

                binding.textReason.text = allocation.reason
            }
            APPROVAL_CANCELLED -> {
                binding.textStatus.text = requireContext().getString(R.string.zp_status_cancelled)
                setStatus(binding.textStatus.background, R.color.ZPRed)

                binding.buttonCancelBooking.visibility = View.GONE
                binding.containerRejected.visibility = View.GONE
            }
            APPROVAL_PENDING -> {
                binding.textStatus.text = requireContext().getString(R.string.zp_status_pending)
                setStatus(binding.textStatus.background, R.color.ZPGrey)

                binding.textPendingMessage.visibility = View.VISIBLE
                binding.buttonCancelBooking.visibility = View.VISIBLE
                binding.containerRejected.visibility = View.GONE
            }
            APPROVAL_ACCEPTED -> {
                binding.textStatus.text = requireContext().getString(R.string.zp_booked)
                setStatus(binding.textStatus.background, R.color.ZPColorPrimary)

                binding.buttonCancelBooking.visibility = View.VISIBLE
                binding.containerRejected.visibility = View.GONE
            }
        }

        // Cancelling is only offered while the trip is still open or full
        if (trip?.status == Globals.TRIP_STATUS_OPEN || trip?.status == Globals.TRIP_STATUS_FULL) {
            if (binding.buttonCancelBooking.visibility == View.VISIBLE) {
                binding.buttonCancelBooking.visibility = View.VISIBLE
            } else {
                binding.buttonCancelBooking.visibility = View.GONE
            }
        } else {
            // Any other trip status hides cancelling, whatever the approval state.
            binding.buttonCancelBooking.visibility = View.GONE
        }

        binding.buttonCancelBooking.setOnClickListener {
            // Reads the pager's current page when the button is clicked rather than the position
            // captured here, so the cancellation targets the passenger visible at that moment.
            val allocation = allocations[binding.viewPagerZipalongs.currentItem]
            ReasonDialogHelper.showReasonDialog(
                    requireContext(),
                    String.format(
                            getString(R.string.zp_rider_cancel_allocation_message),
                            allocation.passengerFirstName, allocation.passengerLastName),
                    object : ReasonDialogHelper.OnReasonDialogDismissedListener {
                        override fun onReasonSubmitted(reason: String) {
                            // Only forwards the id and reason to the host. This fragment does not
                            // change its own views, so updated data has to come back through
                            // model.trip.
                            listener?.let { it.onCancelAllocation(allocation.id, reason) }
                        }

                        // Dismissing the dialog without a reason does nothing.
                        override fun onCancelled() {}
                    })
        }
    }

    /**
     * Implemented by the host activity; onAttach refuses any other host.
     */
    interface OnCancelAllocationListener {
        fun onCancelAllocation(allocationId : UUID?, reason: String)
    }

    /**
     * The item layout must contain text_zenlarel_name, or findViewById returns null and
     * setTextColor throws.
     */
    private fun focusItem(view: View, focus: Boolean) {
        if (focus) {
            view.setBackgroundResource(R.drawable.zp_bg_tag_primary_selected)
            view.findViewById<TextView>(R.id.text_zenlarel_name).setTextColor(Color.WHITE)
        } else {
            view.setBackgroundResource(R.drawable.zp_bg_tag_primary_unselected)
            view.findViewById<TextView>(R.id.text_zenlarel_name).setTextColor(ContextCompat.getColor(requireContext(), R.color.ZPColorPrimary))
        }
    }

    private fun setStatus(drawable: Drawable, colorResource: Int) {
        // MULTIPLY combines the drawable's own colour with the resolved resource colour.
        drawable.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(requireContext(), colorResource), PorterDuff.Mode.MULTIPLY)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throwing here means the fragment cannot be attached to an activity that lacks the
        // callback, so listener is set whenever the fragment is attached.
        if (context is OnCancelAllocationListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep a reference to the detached activity.
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(allocationId: String?) = BTIZipalongsFragment().apply {
            arguments = Bundle().apply {
                putString(ALLOCATION_ID, allocationId)
            }
        }
    }
}
