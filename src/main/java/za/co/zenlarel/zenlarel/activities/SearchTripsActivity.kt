/*
 * Lets a signed-in user search an organisation's trips by date, direction and place, then book one
 * or go on to create a trip or a rider request. onCreate loads the user and zenlarel list through
 * SearchTripViewModel, wires the organisation spinner, place fields, direction switch and date
 * picker, and every one of these inputs writes its value into the view model before calling
 * searchTrips. searchTrips reads those view-model values and puts the results into the
 * SearchTripsAdapter that setUpList installed, so the list must be set up before the first search.
 * The calendar field holds the chosen day and is shared by setupDate, filterByDate and the clear
 * button.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.SearchTripsAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivitySearchTripsBinding
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.utils.TimeHelper
import za.co.zenlarel.zenlarel.viewmodels.SearchTripViewModel
import za.co.zenlarel.zenlarel.views.SwitchButton

class SearchTripsActivity : BaseActivity() {
    /**
     * Request code that onActivityResult uses to tell place-autocomplete results apart from
     * results returned by other started activities.
     */
    var AUTOCOMPLETE_REQUEST_CODE = 1203
    private lateinit var organisations: List<Organisation>
    private lateinit var spm: SharedPreferencesManager
    private lateinit var binding: ZpActivitySearchTripsBinding
    private lateinit var model: SearchTripViewModel
    /**
     * Holds whichever place field started the autocomplete screen, so the returned place name goes
     * back into that same field.
     */
    private var currentEdit: EditText? = null
    private lateinit var datePicker: DatePickerDialog
    private lateinit var calendar: Calendar
    /**
     * Starts as the ORGANISATION_ID extra, if one was passed, and is replaced by the id of each
     * organisation picked in the spinner.
     */
    private var organisationId: UUID? = null
    /**
     * Request code for the booking screen; its results arrive in onActivityResult's RESULT_REFRESH
     * and RESULT_FINISH branches.
     */
    private val ACTIVITY_CREATE = 2005
    /**
     * Spinner index of the organisation matching organisationId; it stays 0 when no organisation
     * matches.
     */
    private var orgPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivitySearchTripsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        model = ViewModelProvider(this).get(SearchTripViewModel::class.java)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        if (intent.getStringExtra("ORGANISATION_ID") != null)
            organisationId = UUID.fromString(intent.getStringExtra("ORGANISATION_ID"))

        // Only the empty-organisations case is handled here; the spinner itself is filled by the
        // model.user observer below.
        model.getUser(this, object : NetworkResponseListener<User> {
            override fun success(code: Int, data: User) {
                // With no organisations there is nothing to search, so a non-cancelable dialog is
                // shown whose only button closes the screen.
                if (data.organisations.isEmpty()) {
                    onLoadingStop()
                    val builder = AlertDialog.Builder(
                        this@SearchTripsActivity,
                        R.style.ZPAlertDialog
                    )
                        .setTitle(getString(R.string.zp_no_organisations_found))
                        .setMessage(getString(R.string.zp_no_organisations_linked_message))
                        .setPositiveButton(
                            getString(R.string.zp_ok),
                            { dialog, id ->
                                finish()
                            }
                        )
                        .setCancelable(false)
                    builder.show()
                    // The analytics event records whether the user arrived to create a trip or to
                    // book one, based on the ORIGIN extra.
                    if (intent.getIntExtra("ORIGIN", 0) == EventsActivity.ORIGIN_CREATE_TRIP)
                        FirebaseAnalytics.getInstance(this@SearchTripsActivity)
                            .logEvent("zp_no_organisations_create_trip", null)
                    else
                        FirebaseAnalytics.getInstance(this@SearchTripsActivity)
                            .logEvent("zp_no_organisations_book_trip", null)
                }

            }

            // Without the user's details the screen cannot work, so both failure and an
            // unreachable server show a message and close it.
            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@SearchTripsActivity, errorMessage, Toast.LENGTH_LONG)
                    .show()
                finish()
            }

            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun notReached() {
                Toast.makeText(
                    this@SearchTripsActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
                finish()
            }
        })

        // If the user has no zenlarels, an indefinite snackbar stays up with an action that opens
        // ZenlarelManagementActivity; the search still runs.
        model.getZipalongs(this, object : NetworkResponseListener<List<Zenlarel>> {
            override fun success(code: Int, data: List<Zenlarel>) {
                if (data.isEmpty()) {
                    val snack = Snackbar.make(
                        binding.container, getString(R.string.zp_no_zipalongs),
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(getString(R.string.zp_add_zenlarel)) {
                            startActivity(
                                Intent(
                                    this@SearchTripsActivity,
                                    ZenlarelManagementActivity::class.java
                                )
                            )
                        }
                        .setActionTextColor(ContextCompat.getColor(this@SearchTripsActivity, android.R.color.white))
                    val snackView: View = snack.view
                    snackView.setBackgroundColor(ContextCompat.getColor(this@SearchTripsActivity, R.color.ZPColorAccent))
                    snack.show()
                }
            }

            // A failed zenlarel lookup is ignored, because the snackbar is only advisory.
            override fun failure(code: Int, errorMessage: String?) {}

            override fun isLoading(isLoading: Boolean) {}

            override fun notReached() {}
        })

        model.user.observe(this, Observer {
            // Organisations without a name are dropped, so the spinner entries and this list share
            // the same indexes, which onItemSelected relies on.
            this.organisations = it.organisations.filter { it.name != null }
            binding.editHome.setText(it.homeAddress)

            var pos = -1
            val orgs: MutableList<String> = arrayListOf()
            // pos counts every organisation in the list, which holds only named ones, because it is
            // matched against the position in the organisations list.
            this.organisations.forEach {
                pos++
                if (it.name != null)
                    orgs.add(it.name!!)
                // For example, with organisations A, B and C where organisationId is B's id, pos
                // is 1 at the match, so the spinner opens on B.
                if (it.id == organisationId)
                    orgPosition = pos
            }

            val dataAdapter = ArrayAdapter(
                this,
                R.layout.zp_simple_spinner_layout, orgs
            )
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

            binding.spinnerOrganisations.adapter = dataAdapter
            binding.spinnerOrganisations.setSelection(orgPosition)
        })

        binding.spinnerOrganisations.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parentView: AdapterView<*>) {
            }
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                // The spinner position maps straight into the filtered organisations list because
                // both hold the same named organisations in the same order.
                val org = organisations[position]
                this@SearchTripsActivity.organisationId = org.id
                // The choice is written to the view model first, because searchTrips reads the
                // organisation from there.
                model.organisation.value = organisationId

                searchTrips()
            }
        }
        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS)
        // This local intent hides the activity's own intent for the rest of onCreate, which is why
        // the DATE extra below is read through this.intent.
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setCountry("ZA")
            .build(this)

        val context = this
        binding.editLocation.setOnClickListener {
            // If launching autocomplete throws, Places is initialised with the API key stored in
            // shared preferences and the launch is tried once more.
            try {
                currentEdit = binding.editLocation
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: Exception) {
                Places.initialize(context, spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY))
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }

        // The home field uses the same autocomplete intent; onActivityResult only updates its text
        // and does not change model.place.
        binding.editHome.setOnClickListener {
            try {
                currentEdit = binding.editHome
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: Exception) {
                Places.initialize(context, spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY))
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }

        var switchButton = findViewById<SwitchButton>(R.id.button_switch)
        var clickListener = View.OnClickListener {
            // Any value other than TO, including null, becomes TO, so the first tap on a fresh
            // model sets TO; each tap then reruns the search.
            if (model.direction.value == Globals.TO) {
                model.direction.value = Globals.FROM
            } else
                model.direction.value = Globals.TO

            searchTrips()
        }

        var firstView = findViewById<View>(R.id.container_home)
        var secondView = findViewById<View>(R.id.container_location)
        switchButton.setUp(clickListener, firstView, secondView)

        binding.containerSearchContent.refresh.setOnRefreshListener { searchTrips() }

        // The calendar must exist before setupDate, which reads it both for the start date and for
        // the picker's initial day.
        calendar = Calendar.getInstance()
        setupDate()

        // The list adapter is installed before any date filtering, because filterByDate calls
        // searchTrips and its success casts the list's adapter to SearchTripsAdapter.
        setUpList()
        if (this.intent.hasExtra("DATE")) {
            calendar = Calendar.getInstance()
            // The DATE extra is in epoch milliseconds; the current time is the fallback, and
            // filterByDate then pins the search to that single day.
            calendar.timeInMillis = this.intent.getLongExtra("DATE", calendar.timeInMillis)

            val year = calendar.get(Calendar.YEAR)
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]
            filterByDate(year, month, day)
        } else calendar = Calendar.getInstance()

        // Clearing resets the calendar to now and rebuilds the picker, so the search becomes
        // open-ended from today again.
        binding.buttonClear.setOnClickListener {
            calendar = Calendar.getInstance()
            setupDate()
            searchTrips()
        }
    }

    /**
     * Sets up the unfiltered state: the date field is empty, the clear button is hidden, the start
     * date is today and the end date is null, so the search has no upper bound.
     */
    private fun setupDate() {
        binding.buttonClear.visibility = android.view.View.GONE
        val listener = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            filterByDate(year, monthOfYear, dayOfMonth)
        }

        binding.editDate.setText("")

        // The time of day is dropped by writing fixed zeros in the pattern, so any moment on a
        // given day gives the same start string; the 'Z' is literal text, not a time-zone
        // conversion.
        model.startDate.value = SimpleDateFormat(
            "yyyy-MM-dd'T'00:00:00'Z'",
            Locale.ENGLISH
        ).format(Date(calendar.timeInMillis))
        model.endDate.value = null

        // The dialog opens on the calendar's current day and replaces any earlier dialog each time
        // setupDate runs.
        val datePickerDialog = DatePickerDialog(
            this, listener,
            calendar.get(Calendar.YEAR),
            calendar[Calendar.MONTH],
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        binding.editDate.setOnClickListener {
            datePickerDialog.show()
        }
        // Setting minDate to now stops earlier days from being picked.
        datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis
        datePicker = datePickerDialog
    }

    /**
     * Limits the search to one whole day. monthOfYear is zero-based as in Calendar, so 0 is
     * January; the end string uses the same day with 23:59:59.
     */
    private fun filterByDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val dateFormat = SimpleDateFormat(
            "dd/MM/yy",
            Locale.ENGLISH
        )
        // Only the date fields change, so the calendar keeps its time of day; the time does not
        // matter because both range strings fix their own times.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, monthOfYear)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        binding.editDate.setText(
            TimeHelper.toUTC2String(calendar.timeInMillis, dateFormat)
        )
        binding.buttonClear.visibility = android.view.View.VISIBLE

        model.startDate.value = SimpleDateFormat(
            "yyyy-MM-dd'T'00:00:00'Z'",
            Locale.ENGLISH
        ).format(Date(calendar.timeInMillis))
        model.endDate.value = SimpleDateFormat(
            "yyyy-MM-dd'T'23:59:59'Z'",
            Locale.ENGLISH
        ).format(Date(calendar.timeInMillis))

        searchTrips()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Only the location field's place is passed to the view model; a place chosen
                    // for home only changes that field's text.
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    if (currentEdit?.id == binding.editLocation.id)
                            model.place.value = place

                    currentEdit?.setText(place.name)
                    searchTrips()
                }
                // A cancelled autocomplete matches neither branch and leaves the fields and search
                // unchanged.
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    Toast.makeText(this, status.statusMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
        else if(resultCode == Globals.RESULT_REFRESH)
            searchTrips()
        else if(resultCode == Globals.RESULT_FINISH)
            finish()
    }

    private fun setUpList() {
        val manager = LinearLayoutManager(this)
        binding.containerSearchContent.listTrips.layoutManager = manager
        // The adapter starts with an empty list; tapping a row opens BookTripActivity with the
        // Trip stored in the row view's tag.
        binding.containerSearchContent.listTrips.adapter = SearchTripsAdapter(
            this, ArrayList<Trip>()
        ) {
            val intent = Intent(this, BookTripActivity::class.java)
            intent.putExtra("TRIP", it.tag as Trip)
            startActivityForResult(intent, ACTIVITY_CREATE)
        }
    }

    /**
     * Each run sends the view model's current filters; while loading, the swipe-refresh spinner is
     * shown, and on success the adapter's trips and both action listeners are replaced.
     */
    private fun searchTrips() {
        val self = this
        model.searchTrips(this, object : NetworkResponseListener<List<Trip>> {
            override fun success(code: Int, data: List<Trip>) {
                val adapter = binding.containerSearchContent.listTrips.adapter as SearchTripsAdapter
                // setTrips adds its footer to this same list, so emptiness is read first.
                val empty = data.isEmpty()
                adapter.setTrips(data)
                // Creating a trip carries over the organisation id, which may be null, plus
                // direction, start-date string and place, then closes this screen.
                adapter.setCreateTripListener {
                    FirebaseAnalytics.getInstance(self)
                        .logEvent("zp_book_trip_search_create_trip", null)
                    val intent = Intent(self, CreateTripActivity::class.java)
                    intent.putExtra("ORGANISATION_ID", organisationId?.toString())
                    intent.putExtra("DIRECTION", model.direction.value)
                    intent.putExtra("DATE", model.startDate.value)
                    intent.putExtra("LOCATION", model.place.value)
                    self.startActivity(intent)
                    self.finish()
                }
                // Requesting a ride passes only the organisation id and keeps this screen open
                // beneath the new one.
                adapter.setRequestTripListener {
                    val intent = Intent(self, CreateRiderRequestActivity::class.java)
                    intent.putExtra("ORGANISATION_ID", organisationId?.toString())
                    self.startActivity(intent)
                }
                // An empty result hides the whole list, including the footer that setTrips added.
                if (empty)
                    binding.containerSearchContent.listTrips.visibility = View.GONE
                else
                    binding.containerSearchContent.listTrips.visibility = View.VISIBLE
            }

            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@SearchTripsActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun isLoading(isLoading: Boolean) {
                binding.containerSearchContent.refresh.setRefreshing(isLoading)
            }

            override fun notReached() {
                Toast.makeText(
                    this@SearchTripsActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Back and the toolbar home button log the same close event.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        FirebaseAnalytics.getInstance(this)
            .logEvent("zp_book_trip_search_close", null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Both the finish and the analytics event happen before the item is also passed to
                // the superclass.
                finish()
                FirebaseAnalytics.getInstance(this)
                    .logEvent("zp_book_trip_search_close", null)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
