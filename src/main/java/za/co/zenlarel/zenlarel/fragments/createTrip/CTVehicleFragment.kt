/*
 * Shows one step of trip creation where the user picks a vehicle from a swipeable carousel and a
 * passenger seat count, writing both into a CreateTripViewModel shared with the host activity.
 * onViewCreated wires the carousel and requests the driver's vehicles. A successful response fills
 * the pager and selects the first vehicle. Each selection refreshes the vehicle labels and
 * rebuilds the seat spinner. An empty list shows a panel that opens vehicle management, and a
 * refresh result from that screen triggers the request again, while the Next button is handed to
 * the host through OnNextClickListener.
 */
package za.co.zenlarel.zenlarel.fragments.createTrip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.analytics.FirebaseAnalytics
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.BaseActivity
import za.co.zenlarel.zenlarel.activities.VehicleManagementActivity
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.CreateTripVehicleAdapter
import za.co.zenlarel.zenlarel.databinding.ZpFragmentCtVehicleBinding
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.CarouselViewPagerHelper
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.CreateTripViewModel

class CTVehicleFragment : Fragment() {

    /**
     * Scoped to the activity in onCreateView, so organisation, vehicleId and numSeats are the same
     * instances the host activity and other fragments scoped to it read.
     */
    private lateinit var model: CreateTripViewModel
    private lateinit var binding: ZpFragmentCtVehicleBinding
    private lateinit var adapter: CreateTripVehicleAdapter
    /**
     * Request code that onActivityResult compares against to recognise the return from
     * VehicleManagementActivity.
     */
    private val VEHICLE_MANAGEMENT_ACTIVITY = 1009

    /**
     * Set in onAttach and cleared in onDetach, so Next clicks reach the host only while this
     * fragment is attached.
     */
    private var listener: OnNextClickListener? = null
    /**
     * Assigned only in the success callback of getVehicles; onVehicleSelected indexes into it by
     * carousel position.
     */
    private lateinit var vehicles: List<Vehicle>

    companion object {
        @JvmStatic
        fun newInstance() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        model = ViewModelProvider(requireActivity()).get(CreateTripViewModel::class.java)
        binding = ZpFragmentCtVehicleBinding.inflate(LayoutInflater.from(requireContext()))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onVehicleSelected is passed as the carousel callback, so swiping to a page updates the
        // labels, spinner and model for that vehicle.
        CarouselViewPagerHelper.setUpCarouselViewPager(requireContext(), binding.viewPagerVehicles, 4, ::onVehicleSelected)
        getVehicles()

        binding.buttonNext.setOnClickListener {
            onNextClick()
        }

        binding.containerEmptyVehicles.buttonManageVehicles.setOnClickListener {
            val intent = Intent(requireContext(), VehicleManagementActivity::class.java)
            intent.putExtra("ORGANISATION_ID", (model.organisation.value)?.id.toString())
            startActivityForResult(intent, VEHICLE_MANAGEMENT_ACTIVITY)
        }
    }

    fun onNextClick() {
        listener?.onNextClick()
    }

    private fun getVehicles() {
        // Uses the driverId of the organisation currently in the shared model; loading state is
        // forwarded to the host only when it is a BaseActivity.
        model.getVehicle(requireContext(), model.organisation.value?.driverId, object: NetworkResponseListener<List<Vehicle>> {
            override fun isLoading(isLoading: Boolean) {
                (activity as? BaseActivity)?.onLoading(isLoading)
            }

            override fun success(code: Int, data: List<Vehicle>) {
                // The response can arrive after the fragment was removed, and requireContext or
                // requireActivity would throw then, so every callback returns early unless the
                // fragment is added.
                if (!isAdded) return
                vehicles = data
                if (vehicles.isNotEmpty()) {
                    adapter = CreateTripVehicleAdapter(requireActivity(), vehicles)
                    binding.viewPagerVehicles.offscreenPageLimit = vehicles.size // keep every vehicle page in memory
                    binding.viewPagerVehicles.adapter = adapter

                    binding.containerEmptyVehicles.root.visibility = View.GONE
                    binding.containerVehicles.visibility = View.VISIBLE

                    // Selecting page 0 straight away gives the model a vehicleId and seat count
                    // even if the user never swipes.
                    onVehicleSelected(0) // initialise
                } else {
                    binding.containerEmptyVehicles.root.visibility = View.VISIBLE
                    binding.containerVehicles.visibility = View.GONE

                    // Records that the user reached this step with no vehicles.
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("zp_no_vehicles_create_trip", null)
                }
            }

            override fun failure(code: Int, errorMessage: String?) {
                if (!isAdded) return
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                if (!isAdded) return
                Toast.makeText(requireContext(), getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    fun onVehicleSelected(position: Int) {
        // Tells the adapter which page is current before the labels and spinner are rebuilt for
        // it.
        adapter.setCurrentPosition(position) // set the global position in the adapter
        val vehicle = vehicles[position]
        model.vehicleId.value = vehicle.id

        // The format string receives colour, make and model in that order.
        binding.textVehicleName.text = String.format(getString(R.string.zp_format_vehicle), vehicle.color, vehicle.make, vehicle.model)
        binding.textNumberPlate.text = vehicle.numberPlate
        binding.textNumSeats.text = vehicle.numPassengerSeats.toString()

        // setup spinner for num seats
        val spinnerItems = mutableListOf<String>() // list of numbers for spinner
        // Builds one entry per passenger seat, e.g. 4 seats gives "1", "2", "3", "4".
        for (i in 1..vehicle.numPassengerSeats) {
            spinnerItems.add(i.toString())
        }

        val arrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, spinnerItems)
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) // pre defined style
        binding.spinnerNumSeats.adapter = arrayAdapter

        binding.spinnerNumSeats.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>, selectedItemView: View?, position: Int, id: Long) {
                // Spinner positions start at 0, so position 2 maps to 3 seats.
                model.numSeats.value = position + 1 // add one because we want to go from 1 to x
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {
                // do nothing
            }
        }

        // With 4 entries this selects index 3, which through the listener above sets numSeats to 4
        // once the spinner reports the selection.
        binding.spinnerNumSeats.setSelection(spinnerItems.size - 1) // set initial to maximum seats
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot receive Next clicks, rather than later when Next
        // is tapped.
        if (context is OnNextClickListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // if user has edited any vehicles, update the local copies
        if (requestCode == VEHICLE_MANAGEMENT_ACTIVITY && resultCode == Globals.RESULT_REFRESH) {
            getVehicles()
        }
    }

    /**
     * Implemented by the host activity to move on after this step.
     */
    interface OnNextClickListener {
        fun onNextClick()
    }
}
