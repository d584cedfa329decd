/*
 * Shows the passengers allocated to a driving trip as a carousel and lets the driver accept or
 * reject each allocation, start the trip or cancel it. The trip comes from a view model shared
 * through the hosting activity. Every emission rebuilds a flat allocation list from all bookings,
 * picks which item to show and recreates the pager adapter. Choosing a carousel item, by swipe or
 * tap, runs onZenlarelSelected, which fills the detail panel and shows or hides sections according
 * to the allocation's approval state. Button actions are passed on to the host, which onAttach
 * requires to implement the listener interfaces.
 */
package za.co.zenlarel.zenlarel.fragments.drivingTripInfo

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import java.util.Date
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.BookedTripZenlarelAdapter
import za.co.zenlarel.zenlarel.databinding.ZpFragmentDtiZipalongsBinding
import za.co.zenlarel.zenlarel.models.Allocation
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.utils.CarouselViewPagerHelper
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.ReasonDialogHelper
import za.co.zenlarel.zenlarel.viewmodels.DrivingTripViewModel

class DTIZipalongsFragment : Fragment() {

    /**
     * Set from the host in onAttach and cleared in onDetach; it receives accept and reject
     * requests carrying the allocation's id.
     */
    var listener: OnAllocationStatusChangedListener? = null
    var tripStatusListener: DTIDetailsFragment.OnTripStatusChangedListener? = null

    private lateinit var model: DrivingTripViewModel
    private lateinit var binding: ZpFragmentDtiZipalongsBinding
    private lateinit var adapter: BookedTripZenlarelAdapter
    private var trip: DrivingTrip? = null
    /**
     * Allocation to show first, read from the arguments; when it is null, the last pending
     * allocation is chosen instead.
     */
    private var selectedAllocationId: String? = null
    private var selectedPosition = 0
    /**
     * Rebuilt on every trip emission, in booking order and then allocation order; pager positions
     * index straight into it, so it must stay in step with the adapter's list.
     */
    private lateinit var allocations: ArrayList<Allocation>

    /**
     * Argument key; newInstance reads it from the new instance inside apply, so the same string is
     * used for writing and for reading.
     */
    private val ALLOCATION_ID = "ALLOCATION_ID"
    /**
     * Compared with Allocation.approval to choose the detail layout in onZenlarelSelected.
     */
    val APPROVAL_PENDING = "pending"
    val APPROVAL_ACCEPTED = "accepted"
    val APPROVAL_REJECTED = "rejected"
    val APPROVAL_CANCELLED = "cancelled"

    companion object {
        @JvmStatic
        fun newInstance(allocationId: String?): DTIZipalongsFragment {
            return DTIZipalongsFragment().apply {
                arguments = Bundle().apply {
                    putString(ALLOCATION_ID, allocationId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        arguments?.let {
            selectedAllocationId = it.getString(ALLOCATION_ID)
        }
        // Scoped to the activity, so this fragment sees the same trip as any other fragment that
        // gets DrivingTripViewModel from that activity.
        model = ViewModelProvider(requireActivity()).get(DrivingTripViewModel::class.java)
        binding = ZpFragmentDtiZipalongsBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each page change calls onZenlarelSelected with the new position.
        CarouselViewPagerHelper.setUpCarouselViewPager(requireContext(), binding.viewPagerZipalongs, 4, this::onZenlarelSelected)
        binding.buttonStart.setOnClickListener {
            tripStatusListener?.startTrip()
        }
        binding.buttonCancelBooking.setOnClickListener {
            // The trip is cancelled only once a reason is submitted; dismissing the dialog does
            // nothing.
            ReasonDialogHelper.showReasonDialog(requireContext(), getString(R.string.zp_driver_cancel_trip_message), object : ReasonDialogHelper.OnReasonDialogDismissedListener {
                override fun onCancelled() { }

                override fun onReasonSubmitted(reason: String) {
                    tripStatusListener?.cancelTrip(reason)
                }
            })
        }
        // Runs on every trip emission while the view exists, so all the state below is recomputed
        // from scratch each time.
        model.trip.observe(viewLifecycleOwner) { it1 ->
            trip = it1
            val startDate: Date = DateTypeAdapter.toDate(trip?.startDate)
            // Counts accepted allocations across every booking; the start button needs at least
            // one.
            var accepted = 0
            trip?.bookings!!.forEach {
                it.allocations.forEach {
                    if (it.approval == Globals.APPROVAL_ACCEPTED) {
                        accepted++
                    }
                }
            }
            setUpTripState()
            // Example: a trip dated today with one accepted allocation enables Start, while the
            // same trip dated tomorrow leaves it disabled and shows the message set up below.
            binding.buttonStart.isEnabled = DateUtils.isToday(startDate.time) && trip?.bookings?.isNotEmpty()!! && accepted > 0
            allocations = ArrayList()
            // Reset so that a choice made on a previous emission does not carry over.
            selectedPosition = 0
            var showStatusChooser = true
            val bookings = trip?.bookings ?: ArrayList()
            bookings.forEach {
                it.allocations.forEach {
                    allocations.add(it)
                    // Example with no id given and approvals accepted, pending, pending: each
                    // pending match overwrites the last, so position 2 is chosen. If an id is
                    // given but not found, the position stays 0.
                    if (it.id.toString() == selectedAllocationId) {
                        selectedPosition = allocations.size - 1
                    }
                    if (selectedAllocationId == null && it.approval == APPROVAL_PENDING) {
                        selectedPosition = allocations.size - 1
                    }
                    // While any allocation is pending, the start section stays hidden.
                    if (it.approval == APPROVAL_PENDING) {
                        showStatusChooser = false
                    }
                }
            }

            // The click listener reads the tapped view's tag as an index string, the same tag
            // onZenlarelSelected looks up, and scrolls the pager to that index.
            adapter = BookedTripZenlarelAdapter(requireContext(), allocations, selectedPosition, View.OnClickListener {
                binding.viewPagerZipalongs.setCurrentItem((it.tag as String).toInt(), true)
            })
            binding.viewPagerZipalongs.adapter = adapter
            binding.viewPagerZipalongs.setCurrentItem(selectedPosition, true)

            // onZenlarelSelected indexes allocations directly, so it is only called when the list
            // is non-empty.
            if (allocations.isNotEmpty()) {
                onZenlarelSelected(selectedPosition)
                binding.viewEmptyZipalongsDriver.visibility = View.GONE
                binding.containerZenlarelInfo.visibility = View.VISIBLE
            } else {
                binding.viewEmptyZipalongsDriver.visibility = View.VISIBLE
                binding.containerZenlarelInfo.visibility = View.GONE
                binding.containerButtons.visibility = View.GONE
            }

            // setUpTripState can show containerStart again only when nothing is pending and there
            // is at least one allocation.
            if (showStatusChooser && allocations.isNotEmpty()) {
                setUpTripState()
            } else {
                binding.containerStart.visibility = View.GONE
            }

            // The explanatory message is shown exactly when Start is disabled.
            if (binding.buttonStart.isEnabled) {
                binding.textStartButtonMessage.visibility = View.GONE
            } else {
                binding.textStartButtonMessage.visibility = View.VISIBLE
            }
        }

        // Acts on whichever allocation the pager shows at the moment of the click.
        binding.buttonAccept.setOnClickListener {
            val currentItem = binding.viewPagerZipalongs.currentItem
            val allocation = allocations[currentItem]
            listener?.acceptAllocation(allocation.id!!)
        }

        binding.buttonReject.setOnClickListener {
            ReasonDialogHelper.showReasonDialog(requireContext(), getString(R.string.zp_driver_reject_allocation_message), object : ReasonDialogHelper.OnReasonDialogDismissedListener {
                override fun onCancelled() { }

                override fun onReasonSubmitted(reason: String) {
                    // The current item is read when the reason is submitted, not when the dialog
                    // was opened.
                    val currentItem = binding.viewPagerZipalongs.currentItem
                    val allocation = allocations[currentItem]
                    listener?.rejectAllocation(allocation.id!!, reason)
                }
            })
        }
    }

    /**
     * Hides the start section for trips that are in progress, completed or expired; any other
     * status, including a null trip, shows it.
     */
    private fun setUpTripState() {
        when (trip?.status) {
            Globals.TRIP_STATUS_IN_PROGRESS,
            Globals.TRIP_STATUS_COMPLETED,
            Globals.TRIP_STATUS_EXPIRED -> binding.containerStart.visibility = View.GONE
            else -> binding.containerStart.visibility = View.VISIBLE
        }
    }

    /**
     * Called by the carousel and after each rebuild, and position must be a valid index into
     * allocations. It highlights the page whose tag equals its index string and fills the detail
     * panel from that allocation.
     */
    fun onZenlarelSelected(position: Int) {
        for (index in allocations.indices) {
            // Items whose tag finds no view are skipped.
            binding.viewPagerZipalongs.rootView.findViewWithTag<View>(index.toString())?.let {
                focusItem(it, index == position)
            }
        }

        val allocation = allocations[position]

        // When direction equals Globals.TO, the address is labelled as the pickup address;
        // otherwise, including a null trip, it is labelled as the dropoff address.
        if (trip?.direction.equals(Globals.TO)) {
            binding.textLabelAddress.text = getString(R.string.zp_pickup_address)
        } else {
            binding.textLabelAddress.text = getString(R.string.zp_dropoff_address)
        }
        binding.textAddress.text = allocation.address

        binding.textPassphrase.text = allocation.passphrase
        binding.textNotes.text = allocation.notes
        binding.textZenlarelName.text = String.format(requireContext().getString(R.string.zp_format_name), allocation.passengerFirstName, allocation.passengerLastName)
        binding.textContactNumber.text = allocation.passengerPhoneNumber

        // The listeners are replaced on each selection so that they capture the allocation now
        // shown.
        binding.buttonOpenLocation.setOnClickListener {
            // A geo URI with 0,0 and an encoded query asks a maps app to search for the address
            // text.
            val uri = String.format("geo:0,0?q=%s", Uri.encode(allocation.address))
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context?.startActivity(intent)
        }

        binding.buttonPhone.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in; it places no call itself.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + allocation.passengerPhoneNumber)))
        }

        // Passphrase and contact are shown only for accepted allocations. An approval value
        // outside these four leaves the sections as the previous selection set them.
        when (allocation.approval) {
            APPROVAL_ACCEPTED -> {
                binding.textStatus.text = requireContext().getString(R.string.zp_booked)
                setStatus(binding.textStatus.background, R.color.ZPColorPrimary)
                binding.containerPassphrase.visibility = View.VISIBLE
                binding.containerNotes.visibility = View.VISIBLE
                binding.containerLocation.visibility = View.VISIBLE
                binding.containerContact.visibility = View.VISIBLE
                binding.containerButtons.visibility = View.GONE
                binding.containerCancelled.visibility = View.GONE
            }
            // Pending shows the accept and reject buttons but hides the passphrase and contact
            // sections.
            APPROVAL_PENDING -> {
                binding.textStatus.text = requireContext().getString(R.string.zp_status_pending)
                setStatus(binding.textStatus.background, R.color.ZPGrey)
                binding.containerPassphrase.visibility = View.GONE
                binding.containerNotes.visibility = View.VISIBLE
                binding.containerLocation.visibility = View.VISIBLE
                binding.containerContact.visibility = View.GONE
                binding.containerButtons.visibility = View.VISIBLE
                binding.containerCancelled.visibility = View.GONE
            }
            APPROVAL_REJECTED -> {
                binding.textStatus.text = requireContext().getString(R.string.zp_status_rejected)
                setStatus(binding.textStatus.background, R.color.ZPRed)
                binding.containerPassphrase.visibility = View.GONE
                binding.containerNotes.visibility = View.GONE
                binding.containerLocation.visibility = View.GONE
                binding.containerContact.visibility = View.GONE
                binding.containerButtons.visibility = View.GONE
                binding.containerCancelled.visibility = View.GONE
            }
            // Only the cancelled state shows the cancellation container with the allocation's
            // reason.
            APPROVAL_CANCELLED -> {
                binding.textStatus.text = requireContext().getString(R.string.zp_status_cancelled)
                setStatus(binding.textStatus.background, R.color.ZPRed)
                binding.containerCancelled.visibility = View.VISIBLE
                binding.textReason.text = allocation.reason
                binding.containerPassphrase.visibility = View.GONE
                binding.containerNotes.visibility = View.GONE
                binding.containerLocation.visibility = View.GONE
                binding.containerContact.visibility = View.GONE
                binding.containerButtons.visibility = View.GONE
            }
        }
    }

    /**
     * Swaps the item's background between the selected and unselected drawables and also recolours
     * the name text in the detail panel.
     */
    fun focusItem(view: View, focus: Boolean) {
        if (focus) {
            view.setBackgroundResource(R.drawable.zp_bg_tag_primary_selected)
            binding.textZenlarelName.setTextColor(Color.WHITE)
        } else {
            view.setBackgroundResource(R.drawable.zp_bg_tag_primary_unselected)
            binding.textZenlarelName.setTextColor(ContextCompat.getColor(requireContext(), R.color.ZPColorPrimary))
        }
    }

    /**
     * Tints the status badge by multiplying its background drawable with the resource colour.
     */
    private fun setStatus(drawable: Drawable, colorCode: Int) {
        drawable.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(requireContext(), colorCode), PorterDuff.Mode.MULTIPLY))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement OnAllocationStatusChangedListener and is then cast to
        // OnTripStatusChangedListener; if the first check fails, attaching throws.
        if (context is OnAllocationStatusChangedListener) {
            listener = context
            tripStatusListener = context as DTIDetailsFragment.OnTripStatusChangedListener
        } else {
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    /**
     * Dropping the references stops button handlers from calling into a detached host.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
        tripStatusListener = null
    }

    /**
     * Implemented by the host. The ids are allocation UUIDs, and rejections carry the reason typed
     * in the dialog.
     */
    interface OnAllocationStatusChangedListener {
        fun acceptAllocation(id: UUID)
        fun rejectAllocation(id: UUID, reason: String)
    }
}
