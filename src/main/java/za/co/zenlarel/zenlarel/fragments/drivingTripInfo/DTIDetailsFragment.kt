/*
 * Shows the details of one driving trip from an activity-scoped DrivingTripViewModel and passes
 * start and cancel actions to the hosting activity. onCreateView gets the shared model and
 * preferences and inflates the layout. onViewCreated then observes the model's trip. On each
 * emission it stores the trip, updates the status badge and action visibility, and fills in
 * direction, date, time, start-button state and vehicle fields. Click handlers read the stored
 * trip when tapped, so they act on the latest emission. The host must implement
 * OnTripStatusChangedListener, which is checked in onAttach and cleared in onDetach.
 */
package za.co.zenlarel.zenlarel.fragments.drivingTripInfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Locale
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpFragmentDtiDetailsBinding
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.ReasonDialogHelper
import za.co.zenlarel.zenlarel.utils.ShareHelper
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.utils.TimeHelper
import za.co.zenlarel.zenlarel.viewmodels.DrivingTripViewModel

class DTIDetailsFragment : Fragment() {
    /**
     * Set to the host activity in onAttach and cleared in onDetach. Calls go through ?., so a
     * click after detach does nothing.
     */
    var listener: OnTripStatusChangedListener? = null
    private lateinit var binding: ZpFragmentDtiDetailsBinding
    /**
     * Latest trip from the observer. It stays null until the first emission arrives.
     */
    private var trip: DrivingTrip? = null
    /**
     * The last formatted start date and time, rewritten on each emission.
     */
    private var dateText = ""
    private var timeText = ""
    private lateinit var model: DrivingTripViewModel
    private lateinit var spm: SharedPreferencesManager
    private var hasRequestedVehicleImage = false
    private var hasRequestedDriverImage = false
    private var vehicleImage: Bitmap? = null
    private var driverImage: Bitmap? = null
    companion object {
        @JvmStatic
        fun newInstance() {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoping to the activity gives this fragment the same model instance as the activity and
        // its other fragments.
        model = ViewModelProvider(requireActivity()).get(DrivingTripViewModel::class.java)
        spm = SharedPreferencesManager(requireContext())
        binding = ZpFragmentDtiDetailsBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is tied to the view's lifecycle. Every trip emission
        // re-renders the status, date, time, start button and vehicle details.
        model.trip.observe(viewLifecycleOwner) {
            trip = it

            // Runs before the try block, so the status UI still updates even when date handling
            // below throws.
            setUpTripState()
            val sdf = SimpleDateFormat("E',' d MMM '`'yy", Locale.ENGLISH)
            val stf = SimpleDateFormat("HH:mm", Locale.ENGLISH)
            try {
                // Any exception in this block, such as a startDate that cannot be converted or
                // null bookings, skips the rest of it. Direction, start button, date and time then
                // keep their previous values. Address and vehicle are still set after the catch.
                val date = DateTypeAdapter.toDate(trip?.startDate)
                // get approved allocations
                var approvedAllocations = 0
                // Counts accepted allocations across all bookings. For example, bookings holding
                // [accepted, pending] and [accepted] give 2.
                trip?.bookings!!.forEach { booking ->
                    booking.allocations.forEach { allocation ->
                        if (allocation.approval == Globals.APPROVAL_ACCEPTED) {
                            approvedAllocations++
                        }
                    }
                }

                // A direction that is neither TO nor FROM leaves the direction text and colour
                // unchanged.
                if (it.direction == Globals.TO) {
                    binding.textDirection.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ZPColorPrimary
                        )
                    )
                    binding.textDirection.text = requireContext().getString(R.string.zp_driving_there)
                } else if (it.direction == Globals.FROM) {
                    binding.textDirection.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.ZPColorAccent
                        )
                    )
                    binding.textDirection.text = requireContext().getString(R.string.zp_driving_back)
                }

                // Start is enabled only when the trip starts today by the device's local clock,
                // has a booking and has at least one accepted allocation. For example, a trip
                // today whose only booking has all allocations pending gives 0, so the button is
                // disabled.
                binding.buttonStart.isEnabled = DateUtils.isToday(date.time)
                        && trip?.bookings!!.isNotEmpty()
                        && approvedAllocations > 0

                // The explanatory message is shown only while the start button is disabled.
                if (binding.buttonStart.isEnabled) {
                    binding.textStartButtonMessage.visibility = View.GONE
                } else {
                    binding.textStartButtonMessage.visibility = View.VISIBLE
                }

                // The date pattern gives the short weekday, a comma, the day, the short month,
                // then a backtick before the two-digit year. The time uses a 24-hour clock.
                dateText = TimeHelper.toUTC2String(date.time, sdf)
                binding.textDate.text = dateText

                timeText = TimeHelper.toUTC2String(date.time, stf)
                binding.textTime.text = timeText
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // address and vehicle details
            binding.textAddress.text = trip?.destinationAddress
            binding.textVehicle.text = String.format(
                getString(R.string.zp_format_vehicle),
                trip?.vehicleColor,
                trip?.vehicleMake,
                trip?.vehicleModel
            )
            binding.textVehicleNumberPlate.text = trip?.vehicleNumberPlate

            // This listener is replaced on every emission and reads the trip when clicked.
            binding.buttonOpenLocation.setOnClickListener {
                // A geo URI with 0,0 coordinates and a q parameter asks a maps app to search the
                // address. Encoding keeps spaces and commas from breaking the query.
                val gmmIntentUri =
                    Uri.parse("geo:0,0?q=%s".format(Uri.encode(trip?.destinationAddress)))
                val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                context?.startActivity(mapIntent)
            }
        }

        // Checked once when the view is created, not on each emission. An empty stored deep link
        // hides sharing entirely.
        if(spm.getValueString(SharedPreferencesManager.DEEP_LINK_URL) == "") {
            binding.buttonShare.visibility = View.GONE
        } else {
            binding.buttonShare.setOnClickListener {
                ShareHelper.shareDrivingTrip(requireContext(), trip!!)

                // Log event
                val bundle = Bundle()
                // Logs the trip id as a string under trip_id with the share event.
                bundle.putString("trip_id", trip?.id!!.toString())
                FirebaseAnalytics.getInstance(requireContext())
                    .logEvent("zp_share_trip_details", bundle)
            }
        }

        binding.buttonCancelBooking.setOnClickListener {
            // A submitted reason goes to the host through cancelTrip. Dismissing the dialog does
            // nothing.
            ReasonDialogHelper.showReasonDialog(
                requireContext(),
                getString(R.string.zp_driver_cancel_trip_message),

                object : ReasonDialogHelper.OnReasonDialogDismissedListener{
                override fun onReasonSubmitted(reason: String) {
                    listener?.cancelTrip(reason)
                }

                override fun onCancelled() {}
            })
        }

        binding.buttonStart.setOnClickListener {
            listener?.startTrip()
        }

        // Replaces the process-wide VM policy with one that enables no detections. Any VM checks
        // set earlier stop applying to the whole app, not just this fragment.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * Chooses the status badge and the visible actions from trip.status. In progress shows the
     * actions but hides cancel. Completed and expired hide the whole actions container. Any other
     * status, including a null trip, hides the badge and shows start and cancel. Only the last
     * branch sets the start button text.
     */
    @SuppressLint("SetTextI18n")
    private fun setUpTripState() {
        if (trip?.status == Globals.TRIP_STATUS_IN_PROGRESS) {
            binding.textStatus.visibility = View.VISIBLE
            binding.textStatus.text = getString(R.string.zp_status_in_progress)
            setStatus(binding.textStatus.background, R.color.ZPColorAccent)
            binding.containerStatusActions.visibility = View.VISIBLE
            binding.buttonCancelBooking.visibility = View.GONE
        }
        else if (trip?.status == Globals.TRIP_STATUS_COMPLETED) {
            binding.textStatus.visibility = View.VISIBLE
            binding.textStatus.text = getString(R.string.zp_status_completed)
            setStatus(binding.textStatus.background, R.color.ZPColorTertiary)
            binding.containerStatusActions.visibility = View.GONE
        }
        else if (trip?.status == Globals.TRIP_STATUS_EXPIRED) {
            binding.textStatus.visibility = View.VISIBLE
            binding.textStatus.text = getString(R.string.zp_status_expired)
            setStatus(binding.textStatus.background, R.color.ZPGrey)
            binding.containerStatusActions.visibility = View.GONE
        }
        else {
            binding.textStatus.visibility = View.GONE
            binding.containerStatusActions.visibility = View.VISIBLE
            binding.buttonStart.text = getString(R.string.zp_start_trip)
            binding.buttonCancelBooking.visibility = View.VISIBLE
        }
    }

    /**
     * MULTIPLY tints the badge background by multiplying its pixels with the resolved colour, so
     * the drawable's shape and alpha are kept.
     */
    private fun setStatus(drawable: Drawable, colour: Int) {
        drawable.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), colour),
            PorterDuff.Mode.MULTIPLY
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws during attach if the host cannot receive trip actions, so a missing host
        // implementation fails at once.
        if (context is OnTripStatusChangedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Only startTrip and cancelTrip are called from this fragment.
     */
    interface OnTripStatusChangedListener {
        fun endTrip()
        fun startTrip()
        fun cancelTrip(reason: String)
    }
}
