/*
 * Builds a trip draft from the user's organisation, vehicle and seat count, event name, event
 * address, one or more dates with a single time, and a direction to or from the event. Every
 * chosen value goes into an activity-scoped CreateTripViewModel, so it outlives this view and is
 * read by whatever handles the host callback. Data flows from the user LiveData into the
 * organisation spinner. Picking an organisation with a driver id loads vehicles, and picking a
 * vehicle fills the seat spinner. Next is enabled only when name, date, time and address are all
 * filled; it opens an HTML confirmation whose Yes path runs onNextClick, which stores the
 * remaining fields and notifies the host through OnCreateClickListener.
 */
package za.co.zenlarel.zenlarel.fragments.createTrip

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.aminography.primecalendar.civil.CivilCalendar
import com.aminography.primedatepicker.picker.PrimeDatePicker
import com.aminography.primedatepicker.picker.callback.MultipleDaysPickCallback
import com.aminography.primedatepicker.picker.theme.LightThemeFactory
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory
import com.bumptech.glide.Glide
import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.jvm.JvmStatic
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.BaseActivity
import za.co.zenlarel.zenlarel.activities.RiderRequestsActivity
import za.co.zenlarel.zenlarel.activities.VehicleManagementActivity
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.CreateTripVehicleAdapter
import za.co.zenlarel.zenlarel.databinding.ZpFragmentCreateTripBinding
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Vehicle
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.CarouselViewPagerHelper
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.GlideLoaderHelper
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.utils.TimeHelper
import za.co.zenlarel.zenlarel.viewmodels.CreateTripViewModel
import za.co.zenlarel.zenlarel.views.RangeTimePickerDialog
import za.co.zenlarel.zenlarel.views.SwitchButton

/**
 * The host activity must implement OnCreateClickListener, or onAttach throws. It must also be a
 * BaseActivity, because getVehicles casts it to one to forward the loading state.
 */
class CreateTripFragment : Fragment() {
    /**
     * Set in onAttach and cleared in onDetach. While it is null, the safe call in onNextClick does
     * nothing.
     */
    private var listener: OnCreateClickListener? = null
    private lateinit var binding: ZpFragmentCreateTripBinding
    private lateinit var spm: SharedPreferencesManager
    private var user: User? = null
    /**
     * Assigned only in getVehicles' success callback, including when the list is empty.
     * onNextClick guards with isInitialized before reading it.
     */
    private lateinit var vehicles: List<Vehicle>
    /**
     * Recreated on each successful non-empty vehicle load. onVehicleSelected calls
     * setCurrentPosition on it, so it must exist before that call.
     */
    private lateinit var adapter: CreateTripVehicleAdapter
    /**
     * Kept so that a later load that finds vehicles can dismiss the indefinite no-vehicles bar.
     */
    private var snackbar: Snackbar? = null
    /**
     * Mirrors the id of the organisation last picked in the spinner, alongside model.organisation.
     */
    private var organisationId: UUID? = null
    /**
     * The user's organisations that have a name, in the same order as the spinner entries. A
     * spinner position therefore indexes this list directly.
     */
    private lateinit var organisations: List<Organisation>
    private var initOrgPosition: Int = 0
    private lateinit var model: CreateTripViewModel
    /**
     * Remembers which address field launched autocomplete. onActivityResult writes the chosen
     * place name back into that field.
     */
    private var currentEdit: EditText? = null
    private var calendar: Calendar? = null
    /**
     * Rebuilt by setUpTimePicker after each new date pick, so its starting time is recomputed
     * then.
     */
    private lateinit var timePicker: RangeTimePickerDialog

    /**
     * Holds the picked dates. The time listener overwrites their hour and minute in place, and
     * Next serialises them into model.date. Restore and each new pick replace the list rather than
     * clear it.
     */
    private var selectedDates: ArrayList<Date> = ArrayList()

    /**
     * Request codes that onActivityResult uses to tell returning activities apart.
     */
    private val VEHICLE_MANAGEMENT_ACTIVITY = 1009
    private val RIDER_REQUEST_ACTIVITY = 1010
    var AUTOCOMPLETE_REQUEST_CODE = 1203


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoping the ViewModel to the activity gives this fragment and its host the same
        // instance. Values set here therefore survive view recreation, which is why the address
        // and dates are restored from it below.
        model = ViewModelProvider(requireActivity()).get(CreateTripViewModel::class.java)
        spm = SharedPreferencesManager(requireContext())
        binding = ZpFragmentCreateTripBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The carousel reports page changes to onVehicleSelected through this method reference.
        CarouselViewPagerHelper.setUpCarouselViewPager(
            requireContext(),
            binding.viewPagerVehicles,
            4,
            this::onVehicleSelected
        )
        // Passes the selected organisation id as a string, or null when no organisation has been
        // selected yet.
        binding.buttonFulfillRequest.setOnClickListener {
            val intent = Intent(requireContext(), RiderRequestsActivity::class.java)
            intent.putExtra("ORGANISATION_ID", model.organisation.value?.id?.toString())
            startActivityForResult(intent, RIDER_REQUEST_ACTIVITY)
        }
        binding.containerEmptyVehicles.buttonManageVehicles.setOnClickListener {
            val intent = Intent(requireContext(), VehicleManagementActivity::class.java)
            intent.putExtra("ORGANISATION_ID", model.organisation.value?.id?.toString())
            startActivityForResult(intent, VEHICLE_MANAGEMENT_ACTIVITY)
        }
        // Runs on every user emission. It refills the home address and rebuilds the organisation
        // spinner, and setSelection then triggers onItemSelected, which loads vehicles. LiveData
        // delivers to an observer only once the owner is started, which is after onViewCreated
        // returns, so the spinner listener assigned further down is already in place.
        model.user.observe(viewLifecycleOwner) {
            binding.editHome.setText(it.homeAddress)
            // Filtering out unnamed organisations means every entry adds a name below. That keeps
            // organisationNameList and organisations index-aligned.
            organisations = it.organisations.filter { it.name != null }

            // Collect the organisation names and remember the position of the initial organisation
            val organisationNameList = mutableListOf<String>()
            organisations.forEachIndexed { index, org ->
                org.name?.let { name ->
                    organisationNameList.add(name)
                }
                // If no organisation matches initOrgId, initOrgPosition keeps its previous value,
                // which starts at 0.
                if (org.id == model.initOrgId.value) {
                    initOrgPosition = index
                }
            }
            val organisationAdapter =
                ArrayAdapter<String>(
                    requireContext(),
                    R.layout.zp_simple_spinner_layout_dark,
                    organisationNameList
                )
            organisationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            binding.spinnerOrganisations.adapter = organisationAdapter
            user = it
            // Applied after the adapter is set, so that the position refers to the new list.
            binding.spinnerOrganisations.setSelection(initOrgPosition)
        }

        // Composes a driver request message via ACTION_SEND. The organisation named in the subject
        // and body is the one at the spinner's current position.
        view.findViewById<View>(R.id.button_become_a_driver).setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:")
            intent.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf("support@carpool.example")
            )
            intent.putExtra(
                Intent.EXTRA_SUBJECT, "Driver Request for " + organisations[binding
                    .spinnerOrganisations.selectedItemPosition].name
            )
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "The following user would like to drive for " + organisations[binding.spinnerOrganisations.selectedItemPosition].name + ": \n " + user?.firstName + " " + user?.lastName + " \n Carpool ID: " + user?.id
            )
            intent.type = "message/rfc822"
            activity?.startActivity(intent)
        }

        // Stores the chosen organisation in the model. A non-null driverId means the user already
        // drives for it, so the create form is shown and vehicles are reloaded; otherwise the
        // become-a-driver panel replaces the form.
        binding.spinnerOrganisations.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>,
                    selectedItemView: View?, position: Int, id: Long,
                ) {
                    val organisation = organisations[position]
                    organisationId = organisation.id
                    model.organisation.value = organisation

                    if (organisation.driverId != null) {
                        binding.containerCreateTrip.visibility = View.VISIBLE
                        binding.containerBecomeADriver.visibility = View.GONE
                        // getVehicles reads model.organisation.value, so the assignment above must
                        // happen first.
                        getVehicles()
                    } else {
                        binding.containerCreateTrip.visibility = View.GONE
                        binding.containerBecomeADriver.visibility = View.VISIBLE
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>) {}
            }

        // Only these fields are filled on the returned Place. The text fields use its name, and
        // the map button uses its address.
        val fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS)
        // Built once, limited to South African results, and shared by both address fields.
        // currentEdit tells their results apart.
        val intent: Intent =
            Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
                .setCountry("ZA")
                .build(requireActivity())

        // currentEdit is set before launching so the result lands in this field. Places is
        // initialised with the stored key if needed. If anything in the try throws, the catch
        // initialises it again with the activity and launches once more.
        binding.editEventAddress.setOnClickListener {
            try {
                currentEdit = binding.editEventAddress
                if (!Places.isInitialized()) {
                    Places.initialize(
                        requireContext(),
                        spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY),
                    )
                }
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: Exception) {
                Places.initialize(
                    requireActivity(),
                    spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY),
                )
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }

        // Same launch path as the event address. For this field, however, onActivityResult only
        // sets the text and leaves model.place unchanged.
        binding.editHome.setOnClickListener {
            try {
                currentEdit = binding.editHome
                if (!Places.isInitialized()) {
                    Places.initialize(
                        requireContext(),
                        spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY),
                    )
                }
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: Exception) {
                Places.initialize(
                    requireActivity(),
                    spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY),
                )
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }
        // The date picker callback later calls setUpTimePicker again. The call below initialises
        // the lateinit timePicker so the time field works even before any dates are picked.
        setupStartDatePicker()


        setUpTimePicker()

        // Rewrites the direction line when the place changes. The direction observer below does
        // the same when the direction flips, so the text stays current whichever one changes.
        model.place.observe(viewLifecycleOwner) { place: Place ->
            if (model.direction.value == Globals.TO) {
                binding.textDirection.text =
                    String.format(getString(R.string.zp_driving_to_event), place.name)
            } else {
                binding.textDirection.text =
                    String.format(getString(R.string.zp_driving_from_event), place.name)
            }
        }

        model.direction.observe(viewLifecycleOwner) { s: String ->
            val isTo = s == Globals.TO
            if (isTo) {
                binding.textDirection.text =
                    String.format(
                        requireActivity().getString(R.string.zp_driving_to_event),
                        model.place.value?.name
                    )
            } else {
                binding.textDirection.text =
                    String.format(
                        requireActivity().getString(R.string.zp_driving_from_event),
                        model.place.value?.name
                    )
            }
        }
        // A non-null request shows the request card and hides the fulfil button. The rider image
        // is loaded only when a URL exists, and tapping the card opens the detail sheet. A null
        // value leaves the views untouched.
        model.riderRequest.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.containerRequest.visibility = View.VISIBLE
                binding.buttonFulfillRequest.visibility = View.GONE
                binding.containerRequest.setOnClickListener { _ -> showBottomSheetDialog(it) }
                if (it.riderImage != null) {
                    Glide.with(requireContext())
                        .load(it.riderImage)
                        .apply(GlideLoaderHelper.getRequestOptions(requireContext()))
                        .into(binding.imageRider)
                }
                binding.textRequestor.text = String.format(
                    getString(R.string.zp_helping_out_s_s_with_a_trip),
                    it.riderFirstName,
                    it.riderLastName,
                )
            }
        }
        // The direction starts as TO each time the view is created. The map button and direction
        // line stay hidden until an event address is entered.
        model.direction.value = Globals.TO
        binding.buttonOpenLocation.visibility = View.GONE
        binding.textDirection.visibility = View.GONE


        // Shows the map button and direction line only while the event address is non-empty.
        binding.editEventAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (binding.editEventAddress.text.isNotEmpty()) {
                    binding.buttonOpenLocation.visibility = View.VISIBLE
                    binding.textDirection.visibility = View.VISIBLE
                } else {
                    binding.buttonOpenLocation.visibility = View.GONE
                    binding.textDirection.visibility = View.GONE
                }
            }
        })

        // One watcher is shared by all four required fields, so an edit to any of them
        // re-evaluates whether Next is enabled.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                binding.buttonNext.isEnabled = (
                        binding.editEventName.text.toString().isNotEmpty() &&
                                binding.editDate.text.toString().isNotEmpty() &&
                                binding.editTime.text.toString().isNotEmpty() &&
                                binding.editEventAddress.text.toString().isNotEmpty()
                        )
            }
        }
        // Watchers fire only on changes, so Next starts disabled until a field is edited.
        binding.buttonNext.isEnabled = false
        binding.editEventName.addTextChangedListener(textWatcher)
        binding.editDate.addTextChangedListener(textWatcher)
        binding.editTime.addTextChangedListener(textWatcher)
        binding.editEventAddress.addTextChangedListener(textWatcher)

        // The watchers are attached first so that restoring the address also updates the map
        // button, the direction line and Next.
        if (model.place.value != null) {
            binding.editEventAddress.setText(model.place.value?.name)
        }
        val options: MutableList<String> = ArrayList()
        options.add(getString(R.string.zp_to))
        options.add(getString(R.string.zp_from))
        val buttonSwitch = view.findViewById<SwitchButton>(R.id.button_switch)

        // Flips model.direction between TO and FROM. It is handed to SwitchButton.setUp together
        // with the home and location containers.
        val listener = View.OnClickListener {
            if (model.direction.value == Globals.TO) {
                model.direction.value = Globals.FROM

            } else {
                model.direction.value = Globals.TO
            }
        }
        buttonSwitch.setUp(listener, view.findViewById(R.id.container_home), view.findViewById(R.id.container_location))

        if (model.direction.value != null && model.direction.value == Globals.FROM) {
            binding.buttonSwitch.performClick()
        }

        // Opens directions from the event to home when the direction is FROM, and from home to the
        // event otherwise. It uses the model's place address and the user's home address rather
        // than the field text. Uri.encode escapes both addresses for the query string.
        binding.buttonOpenLocation.setOnClickListener {
            val mapUrl: String = if (model.direction.value == Globals.FROM) {
                String.format(
                    "https://www.google.com/maps/dir/?api=1&origin=%s&destination=%s",
                    Uri.encode(model.place.value?.address),
                    Uri.encode(model.user.value?.homeAddress)
                )
            } else {
                String.format(
                    "https://www.google.com/maps/dir/?api=1&origin=%s&destination=%s",
                    Uri.encode(model.user.value?.homeAddress),
                    Uri.encode(model.place.value?.address)
                )
            }
            val i = Intent(Intent.ACTION_VIEW, Uri.parse(mapUrl))
            context?.startActivity(i)
        }

        // Each picked date is serialised with DateTypeAdapter; the !! requires a non-null string
        // for every date. The strings are then parsed back to build the dialog's date list.
        binding.buttonNext.setOnClickListener {
            model.date.value = selectedDates.map { DateTypeAdapter.toString(it)!! }
            var dates =
                "<br/><ul>"
            val isoFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            isoFormat.timeZone = TimeZone.getTimeZone("GMT+2")

            // 'Z' is a literal in this pattern, so the string carries no zone and the parse uses
            // isoFormat.timeZone (GMT+2). The strings come from DateTypeAdapter.toString just above,
            // and parse throws if they do not match this pattern.
            for (item in model.date.value!!) {
                val dateTime = Calendar.getInstance()
                dateTime.time = isoFormat.parse(item)!!
                val listDateFormat =
                    SimpleDateFormat(" dd MMM yyyy", Locale.ENGLISH)
                // Builds one list item per date, e.g. two dates give "<br/><ul><li> dd MMM
                // yyyy</li><li> dd MMM yyyy</li></ul>". The leading space comes from listDateFormat's
                // pattern.
                dates += "<li>" + TimeHelper.toUTC2String(
                    dateTime.timeInMillis,
                    listDateFormat
                ) + "</li>"
            }
            dates += "</ul>"

            // The same resource takes origin, destination, date list and time. TO puts home first,
            // and FROM swaps home and event.
            val message: String =
                if (model.direction.value == Globals.TO) {
                    String.format(
                        getString(R.string.zp_confirm_trip_message),
                        binding.editHome.text.toString(),
                        binding.editEventAddress.text.toString(),
                        dates,
                        binding.editTime.text.toString()
                    )
                } else {
                    String.format(
                        getString(R.string.zp_confirm_trip_message),
                        binding.editEventAddress.text.toString(),
                        binding.editHome.text.toString(),
                        dates,
                        binding.editTime.text.toString()
                    )
                }
            // On API 24 and later the compact-mode flag is passed; older versions use the
            // single-argument form.
            val result: Spanned =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(message)
                }

            // Yes proceeds through onNextClick. No flips the direction and re-clicks Next after
            // 500 ms, which rebuilds this dialog with origin and destination swapped. Cancel only
            // dismisses.
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.zp_confirm_trip))
                .setMessage(result)

                // Specifying a listener allows you to take an action before dismissing the dialog.
                // The dialog is automatically dismissed when a dialog button is clicked.
                .setPositiveButton(
                    getString(R.string.zp_yes_correct)
                ) { _, _ ->
                    onNextClick()
                }

                .setNegativeButton(
                    getString(R.string.zp_no_switch_locations)
                ) { _, _ ->
                    binding.buttonSwitch.performClick()
                    Handler().postDelayed({
                        binding.buttonNext.performClick()
                    }, 500L)
                }

                // A null listener allows the button to dismiss the dialog and take no further action.
                .setNeutralButton(getString(R.string.zp_cancel), null)
                .show()
        }
    }

    /**
     * Stores the event name. It then requires a loaded, non-empty vehicle list, otherwise it shows
     * a toast and returns without notifying the host. The dates, seats and place are already in
     * the model by this point.
     */
    fun onNextClick() {
        model.description.value = binding.editEventName.text.toString()
        if (!::vehicles.isInitialized || vehicles.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.zp_no_vehicles), Toast.LENGTH_LONG).show()
            return
        }
        // The carousel adapter was built from this same list, so the current page index selects
        // the matching vehicle.
        model.vehicleId.value = vehicles[binding.viewPagerVehicles.currentItem].id
        listener?.onCreateClick()
    }

    /**
     * Requests the selected organisation's driver vehicles. Every callback checks isAdded, because
     * a response arriving after detach would make requireContext throw.
     */
    private fun getVehicles() {
        model.getVehicle(requireContext(), model.organisation.value?.driverId,
            object : NetworkResponseListener<List<Vehicle>> {
                override fun isLoading(isLoading: Boolean) {
                    if (isAdded) {
                        (activity as BaseActivity).onLoading(isLoading)
                    }
                }

                override fun success(code: Int, data: List<Vehicle>) {
                    if (!isAdded) return
                    // Storing an empty list too lets onNextClick report "no vehicles" instead of
                    // using a stale list.
                    vehicles = data
                    if (data.isNotEmpty()) {
                        if (snackbar != null && snackbar?.isShown == true) {
                            snackbar?.dismiss()
                        }
                        adapter = CreateTripVehicleAdapter(
                            requireActivity(),
                            vehicles
                        )
                        // Setting the limit to the vehicle count keeps every vehicle page loaded.
                        binding.viewPagerVehicles.offscreenPageLimit = vehicles.size
                        binding.viewPagerVehicles.adapter = adapter
                        binding.containerEmptyVehicles.root.visibility = View.GONE
                        binding.containerVehicles.visibility = View.VISIBLE
                        // Selects the first vehicle right away, which sets model.vehicleId and
                        // fills the seat spinner without waiting for a swipe.
                        onVehicleSelected(0)
                    } else {
                        binding.containerEmptyVehicles.root.visibility = View.VISIBLE
                        binding.containerVehicles.visibility = View.GONE
                        // The indefinite bar offers a shortcut to vehicle management. Returning
                        // with RESULT_REFRESH reloads vehicles in onActivityResult, and the case
                        // is also logged as an analytics event.
                        snackbar =
                            Snackbar.make(
                                binding.container,
                                getString(R.string.zp_no_vehicles),
                                Snackbar.LENGTH_INDEFINITE,
                            )
                                .setAction(getString(R.string.zp_add_vehicle)) {
                                    val intent =
                                        Intent(requireContext(), VehicleManagementActivity::class.java)
                                    intent.putExtra(
                                        "ORGANISATION_ID",
                                        model.organisation.value?.id?.toString()
                                    )
                                    startActivityForResult(intent, VEHICLE_MANAGEMENT_ACTIVITY)
                                }
                                .setActionTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))

                        snackbar?.view?.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.ZPColorAccent
                            )
                        )
                        snackbar?.show()
                        FirebaseAnalytics.getInstance(requireContext())
                            .logEvent("zp_no_vehicles_create_trip", null)
                    }
                }

                // Shows the message supplied by the response, which may be null.
                override fun failure(code: Int, errorMessage: String?) {
                    if (!isAdded) return
                    Toast.makeText(
                        requireContext(),
                        errorMessage,
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun notReached() {
                    if (!isAdded) return
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.zp_server_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Highlights the page, stores the vehicle id and rebuilds the seat spinner from 1 to
     * numPassengerSeats. For example, 4 seats gives entries "1" to "4", selection index 3, and
     * numSeats = 4. With 0 seats the range is empty and the spinner has no entries.
     */
    internal fun onVehicleSelected(position: Int) {
        adapter.setCurrentPosition(position)
        val vehicle = vehicles[position]
        model.vehicleId.setValue(vehicle.id)
        val numSeatsArray =
            ArrayList<String>()
        for (i in 1..vehicle.numPassengerSeats) {
            numSeatsArray.add(i.toString())
        }
        val numSeatsAdapter =
            ArrayAdapter<String>(
                requireContext(),
                R.layout.zp_simple_spinner_layout_dark,
                numSeatsArray
            )
        numSeatsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerNumSeats.adapter = numSeatsAdapter
        binding.spinnerNumSeats.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long,
            ) {
                // Spinner positions start at 0, so position 2 means 3 seats.
                model.numSeats.value = position + 1
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }
        // Defaults to the vehicle's full passenger capacity.
        binding.spinnerNumSeats.setSelection(numSeatsArray.size - 1)
    }

    /**
     * Restores dates saved in the model into selectedDates and the summary field. It then makes
     * the date field open a multi-day picker spanning today to three months ahead.
     */
    private fun setupStartDatePicker() {

        val format = SimpleDateFormat("dd MMM yy", Locale.ENGLISH)
        selectedDates = ArrayList()
        var eventDate: String
        if (model.date.value != null) {
            var dates = ""

            val importFormat =
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
            importFormat.timeZone = TimeZone.getTimeZone("GMT+2")

            // Every stored date goes into selectedDates, but only the first two appear in the
            // summary, followed by a count of the rest. Four dates give "d1, d2, +2", and one date
            // gives just "d1".
            for (i in model.date.value!!.indices) {
                selectedDates.add(importFormat.parse(model.date.value!![i])!!)
                // Placed after the add, so later dates are still collected and are only left out
                // of the text.
                if (i >= 2) continue

                val dateTime = Calendar.getInstance()
                dateTime.time = importFormat.parse(model.date.value!![i])!!
                dates += TimeHelper.toUTC2String(dateTime.timeInMillis, format)
                // Adds a comma after the first date only when there is more than one.
                if (i < 1 && model.date.value!!.size != 1) {
                    dates += ", "
                }
            }

            // True only for three or more dates. Three dates append ", +1".
            if (model.date.value!!.size - 2 > 0) {
                dates += ", +" + (model.date.value!!.size - 2)
            }

            eventDate = dates
            binding.editDate.setText(eventDate)
        }

        val calendar = CivilCalendar()
        // Uses the same summary rules as the restore step, built from the freshly picked days. The
        // time picker is then recreated and the time field cleared; that empties a required field
        // and disables Next, so a time must be chosen again for the new dates.
        val callback = MultipleDaysPickCallback { days ->
            selectedDates = ArrayList()
            var date = ""
            for (i in days.indices) {
                selectedDates.add(Date(days[i]!!.timeInMillis))
                if (i < 2) {
                    date += TimeHelper.toUTC2String(days[i]!!.timeInMillis, format)
                    if (i < 1 && days.size != 1) {
                        date += ", "
                    }
                }
            }
            if (days.size - 2 > 0) {
                date += ", +" + (days.size - 2)
            }
            binding.editDate.setText(date)
            setUpTimePicker()
            binding.editTime.setText("")
        }
        // The picker is built on every tap, with a light theme recoloured to the app palette and
        // the current selection pre-picked.
        binding.editDate.setOnClickListener {
            val theme: ThemeFactory =
                object : LightThemeFactory() {
                    override fun getCalendarViewPickedDayBackgroundColor(): Int {
                        return getColor(R.color.ZPColorAccent)
                    }

                    override fun getCalendarViewTodayLabelTextColor(): Int {
                        return getColor(R.color.ZPColorPrimaryDark)
                    }

                    override fun getSelectionBarBackgroundColor(): Int {
                        return getColor(R.color.ZPColorPrimary)
                    }

                    override fun getSelectionBarRangeDaysItemBackgroundColor(): Int {
                        return getColor(R.color.ZPColorPrimaryDark)
                    }

                    override fun getSelectionBarMultipleDaysItemBackgroundColor(): Int {
                        return getColor(R.color.ZPColorPrimaryDark)
                    }

                    // Gives all seven weekday labels the same accent colour.
                    override fun getCalendarViewWeekLabelTextColors(): SparseIntArray {
                        val colorMap = SparseIntArray(7)
                        val textColor = getColor(R.color.ZPColorAccent)
                        colorMap.put(Calendar.SUNDAY, textColor)
                        colorMap.put(Calendar.MONDAY, textColor)
                        colorMap.put(Calendar.TUESDAY, textColor)
                        colorMap.put(Calendar.WEDNESDAY, textColor)
                        colorMap.put(Calendar.THURSDAY, textColor)
                        colorMap.put(Calendar.FRIDAY, textColor)
                        colorMap.put(Calendar.SATURDAY, textColor)
                        return colorMap
                    }

                    override fun getActionBarTodayTextColor(): Int {
                        return getColor(R.color.ZPColorAccent)
                    }

                    override fun getActionBarNegativeTextColor(): Int {
                        return getColor(R.color.lightButtonBarNegativeTextColor)
                    }

                    override fun getActionBarPositiveTextColor(): Int {
                        return getColor(R.color.ZPColorPrimary)
                    }

                    override fun getCalendarViewShowAdjacentMonthDays(): Boolean {
                        return false
                    }
                }
            // The maximum pickable date is three months from now, and the minimum is the current
            // moment.
            val startDate = CivilCalendar()
            startDate.add(Calendar.MONTH, 3)
            val picker: PrimeDatePicker =
                PrimeDatePicker.dialogWith(calendar)
                    .pickMultipleDays(callback)
                    .initiallyPickedMultipleDays(selectedDates.map { d: Date ->
                        val date = CivilCalendar()
                        date.timeInMillis = d.time
                        date
                    })
                    .minPossibleDate(CivilCalendar())
                    .maxPossibleDate(startDate)
                    .applyTheme(theme)
                    .build()
            picker.show(
                requireActivity().supportFragmentManager,
                null
            )
        }
    }

    /**
     * Builds the time picker and its listener. The listener applies the chosen hour and minute to
     * every selected date in place, keeping each date's day. The field then shows the time taken
     * from the last date processed.
     */
    private fun setUpTimePicker() {
        // kk counts hours 1 to 24, so half past midnight renders as 24:30.
        val format = SimpleDateFormat("kk:mm", Locale.ENGLISH)
        val timeListener = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            val dateTime: Calendar = Calendar.getInstance()
            var index = 0
            for (i in selectedDates) {
                dateTime.timeInMillis = i.time
                dateTime[Calendar.HOUR_OF_DAY] = hourOfDay
                dateTime[Calendar.MINUTE] = minute
                selectedDates[index] = (Date(dateTime.timeInMillis))
                index++
            }
            binding.editTime.setText(TimeHelper.toUTC2String(dateTime.timeInMillis, format))
        }
        // The picker opens at the next full hour. At 14:37 the minute is zeroed to 14:00, then one
        // hour is added, giving 15:00. At 23:37 the result is 00:00.
        val now: Calendar = Calendar.getInstance()
        now[Calendar.MINUTE] = 0
        now.add(Calendar.HOUR_OF_DAY, 1)
        // The final argument requests 24-hour mode.
        timePicker =
            RangeTimePickerDialog(
                requireActivity(),
                timeListener,
                now[Calendar.HOUR_OF_DAY],
                now[Calendar.MINUTE],
                true
            )
        binding.editTime.setOnClickListener(View.OnClickListener {
            timePicker.show()
        })
    }

    /**
     * Fails fast when the host cannot receive onCreateClick.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnCreateClickListener) {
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
     * Vehicles are reloaded only when vehicle management returns RESULT_REFRESH. A successful
     * autocomplete fills the field that launched it. An autocomplete error shows its status
     * message, and a cancel does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == VEHICLE_MANAGEMENT_ACTIVITY && resultCode == Globals.RESULT_REFRESH) {
            getVehicles()
        } else if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                val place = Autocomplete.getPlaceFromIntent(data!!)
                // Only the event address updates model.place, which in turn triggers the
                // direction-text observer.
                if (currentEdit != null && currentEdit!!.id == R.id.edit_event_address) {
                    model.place.value = place
                }
                currentEdit?.setText(place.name)
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status: Status = Autocomplete.getStatusFromIntent(data!!)
                Toast.makeText(activity, status.statusMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Invoked from onNextClick after the description and vehicle id are stored.
     */
    fun interface OnCreateClickListener {
        fun onCreateClick()
    }

    /**
     * Shows the rider request's description and its updatedAt time, formatted as weekday, day,
     * month and 24-hour time. Views found by id in the sheet may be null, hence the safe calls.
     */
    private fun showBottomSheetDialog(riderRequest: RiderRequest) {
        val bottomSheetDialog = BottomSheetDialog(requireContext())
        bottomSheetDialog.setContentView(R.layout.zp_bottom_sheet_rider_request)

        val descriptionText = bottomSheetDialog.findViewById<TextView>(R.id.text_description)
        val dateText = bottomSheetDialog.findViewById<TextView>(R.id.text_date)

        val format =
            SimpleDateFormat("EE dd MMM | kk:mm", Locale.ENGLISH)

        val time: String = TimeHelper.toUTC2String(
            DateTypeAdapter.toDate(riderRequest.updatedAt).time,
            format
        )

        descriptionText?.text = riderRequest.description
        dateText?.text = time

        bottomSheetDialog.show()
    }

    companion object {
        @JvmStatic
        fun newInstance() {
        }
    }
}
