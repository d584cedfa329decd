/*
 * Lets a user create an event and posts it through EventViewModel. The event has a name, an
 * organisation from the stored user's list, an address from Places autocomplete, and start and end
 * dates and times. Inputs unlock in a chain: start date opens end date, end date opens start time,
 * and start time opens end time. Each earlier choice clears or rebuilds the later pickers. One
 * TextWatcher enables the create button only when all five text fields are filled and the view
 * model holds a place. startCalendar and endCalendar collect the picks and become the event's
 * dates; on success the activity opens CreateTripActivity with the created event and finishes.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.format.DateUtils
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpActivityCreateEventBinding
import za.co.zenlarel.zenlarel.models.Event
import za.co.zenlarel.zenlarel.models.Organisation
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.utils.TimeHelper
import za.co.zenlarel.zenlarel.viewmodels.EventViewModel
import za.co.zenlarel.zenlarel.views.RangeTimePickerDialog

class CreateEventActivity : BaseActivity() {
    private lateinit var binding: ZpActivityCreateEventBinding
    private lateinit var spm: SharedPreferencesManager
    /**
     * Filtered organisations kept at the same indices as the spinner's names, so a spinner
     * position indexes straight into this list.
     */
    private lateinit var organisations: ArrayList<Organisation>
    private lateinit var model: EventViewModel
    /**
     * Seeded from the ORGANISATION_ID extra, then replaced by the spinner's selection; sent as the
     * event's organisationId.
     */
    private var organisationId: UUID? = null

    // EVENT TIME
    private lateinit var startCalendar: Calendar
    /**
     * Built in setupStartDatePicker; startCalendar keeps the current time of day until a start
     * time is picked.
     */
    private lateinit var startDatePicker: DatePickerDialog
    /**
     * Rebuilt on each start-date pick, so it starts from the current moment before its own date
     * and time are set.
     */
    private lateinit var endCalendar: Calendar
    private lateinit var endDatePicker: DatePickerDialog
    /**
     * Time pickers exist only after an end date is picked; their fields stay disabled until then.
     */
    private lateinit var startTimePicker: RangeTimePickerDialog
    private lateinit var endTimePicker: RangeTimePickerDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityCreateEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val context = this
        spm = SharedPreferencesManager(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        organisationId = UUID.fromString(intent.getStringExtra("ORGANISATION_ID"))
        model = ViewModelProvider(this)[EventViewModel::class.java]

        // The button starts disabled, so the error text starts visible; the watcher keeps both in
        // step from then on.
        binding.buttonCreate.isEnabled = false
        if(binding.buttonCreate.isEnabled) {
            binding.textError.visibility = View.GONE
        } else {
            binding.textError.visibility = View.VISIBLE
        }

        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Address text alone is not enough: model.place must also be non-null.
                binding.buttonCreate.isEnabled = binding.editEventName.text.isNotEmpty() &&
                        binding.editStartDate.text.isNotEmpty() &&
                        binding.editEndDate.text.isNotEmpty() &&
                        binding.editStartTime.text.isNotEmpty() &&
                        binding.editEndTime.text.isNotEmpty() &&
                        model.place.value != null
                if(binding.buttonCreate.isEnabled) {
                    binding.textError.visibility = View.GONE
                } else {
                    binding.textError.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        binding.editEventName.addTextChangedListener(watcher)
        binding.editStartDate.addTextChangedListener(watcher)
        binding.editEndDate.addTextChangedListener(watcher)
        binding.editStartTime.addTextChangedListener(watcher)
        binding.editEndTime.addTextChangedListener(watcher)
        // Watching the address field re-runs the check when a picked place's name is written into
        // it.
        binding.editEventAddress.addTextChangedListener(watcher)

        // The picker returns only ID, name and address, limited to the country code ZA; this one
        // intent is reused on every tap.
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS)
        val intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY, fields
        ).setCountry("ZA")
            .build(context)

        setupStartDatePicker()
        // Only the start date is usable at first; the other fields unlock as earlier values are
        // chosen.
        binding.editEndDate.isEnabled = false
        binding.editStartTime.isEnabled = false
        binding.editEndTime.isEnabled = false
        binding.editEventAddress.setOnClickListener {
            try {
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            } catch (e: Exception) {
                // If the launch throws, Places is initialised with the Maps key saved in
                // preferences and the launch is tried once more; a second failure is not caught.
                Places.initialize(context, spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY))
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }

        binding.buttonCreate.setOnClickListener {
            createEvent()
        }

        val spm = SharedPreferencesManager(this)
        // The stored user JSON is read back; only organisations with both a name and a driverId
        // are offered, and both lists are appended together so their indices match.
        val user = Gson().fromJson(spm.getValueString(SharedPreferencesManager.USER), User::class.java)
        organisations = ArrayList()
        var organisationNames = ArrayList<String>()

        for (organisation in user.organisations) {
            if (organisation.name != null &&
                organisation.driverId != null
            ) {
                organisationNames.add(organisation.name!!)
                organisations.add(organisation)
            }
        }

        // Finds the spinner index of the organisation passed in, comparing ids as strings; with no
        // match, position 0 is used.
        var count = 0
        var selectedPos = 0
        for (organisation in organisations) {
            if(organisationId != null && organisationId.toString() == organisation.id.toString()) {
                selectedPos = count
            }
            count++
        }
        val adapter = ArrayAdapter(this, R.layout.zp_simple_spinner_layout_dark, organisationNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerOrganisations.adapter = adapter
        binding.spinnerOrganisations.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                organisationId = organisations[position].id
            }

            override fun onNothingSelected(parentView: AdapterView<*>) {}
        }
        // Selecting this entry leads to onItemSelected, which overwrites organisationId with that
        // entry's id.
        binding.spinnerOrganisations.setSelection(selectedPos)
    }

    private fun setupStartDatePicker() {
        startCalendar = Calendar.getInstance()
        // Dates are shown as MM/dd/yy through TimeHelper; only the calendar, not this text, feeds
        // the event.
        val tripDateFormat = SimpleDateFormat("MM/dd/yy", Locale.ENGLISH)
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                startCalendar.set(Calendar.YEAR, year)
                startCalendar.set(Calendar.MONTH, monthOfYear)
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                binding.editStartDate.setText(TimeHelper.toUTC2String(startCalendar.timeInMillis, tripDateFormat))
                // Picking a start date resets the end date and end time, so the chain restarts
                // from here.
                onStartDateSelected()
            }
        startDatePicker = DatePickerDialog(this@CreateEventActivity, dateSetListener,
            startCalendar.get(Calendar.YEAR),
            startCalendar.get(Calendar.MONTH),
            startCalendar.get(Calendar.DAY_OF_MONTH)
        )
        binding.editStartDate.setOnClickListener {
            startDatePicker.show()
        }
        // minDate is the current moment, so past days cannot be picked while today stays
        // selectable.
        startDatePicker.datePicker.minDate = Calendar.getInstance().timeInMillis
    }

    private fun setupEndDatePicker() {
        // A fresh calendar on each call discards any earlier end choice.
        endCalendar = Calendar.getInstance()
        val tripDateFormat = SimpleDateFormat("MM/dd/yy", Locale.ENGLISH)
        val dateSetListener =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                endCalendar.set(Calendar.YEAR, year)
                endCalendar.set(Calendar.MONTH, monthOfYear)
                endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                binding.editEndDate.setText(TimeHelper.toUTC2String(endCalendar.timeInMillis, tripDateFormat))
                onEndDateSelected()
            }
        endDatePicker = DatePickerDialog(this@CreateEventActivity, dateSetListener,
            endCalendar.get(Calendar.YEAR),
            endCalendar.get(Calendar.MONTH),
            endCalendar.get(Calendar.DAY_OF_MONTH)
        )
        // The click listener is attached only after a start date is picked, and
        // onStartDateSelected then enables the field.
        binding.editEndDate.setOnClickListener {
            endDatePicker.show()
        }
    }

    private fun createEvent() {
        val event = Event()
        event.name = binding.editEventName.text.toString()
        event.organisationId = organisationId
        event.address = model.place.value?.address
        event.googlePlaceId = model.place.value?.id
        // Both dates come from the calendars, which carry the picked date and time together; the
        // text fields are only displays.
        event.startDate = DateTypeAdapter.toString(Date(startCalendar.timeInMillis))
        event.endDate = DateTypeAdapter.toString(Date(endCalendar.timeInMillis))

        model.createEvent(this, event, object : NetworkResponseListener<Event> {
            override fun isLoading(isLoading: Boolean) {
                this@CreateEventActivity.onLoading(isLoading)
            }

            override fun success(code: Int, data: Event) {
                Toast.makeText(
                    this@CreateEventActivity,
                    getString(R.string.zp_event_created),
                    Toast.LENGTH_LONG
                ).show()
                // RESULT_REFRESH goes back to the caller; the created event then goes to
                // CreateTripActivity as a Serializable extra, and this activity closes.
                setResult(Globals.RESULT_REFRESH)
                val intent = Intent(this@CreateEventActivity, CreateTripActivity::class.java)
                intent.putExtra("EVENT", data as Serializable)
                startActivity(intent)
                finish()
            }

            override fun failure(code: Int, errorMessage: String?) {
                // Shows the server's message as given; the form keeps its values so the user can
                // submit again.
                AlertDialog.Builder(this@CreateEventActivity, R.style.ZPAlertDialog )
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                // Reached when the server cannot be reached at all; only a generic toast is shown.
                Toast.makeText(
                    this@CreateEventActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the activity; the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ties the autocomplete launch in onCreate to the matching branch below.
     */
    var AUTOCOMPLETE_REQUEST_CODE = 1203
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            // A cancelled pick matches neither branch, leaving any earlier place and address
            // unchanged.
            when (resultCode) {
                RESULT_OK -> {
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    // The place is stored before setText because setText fires the watcher, which
                    // reads model.place.
                    model.place.value = place
                    binding.editEventAddress.setText(model.place.value?.name)
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    Toast.makeText(this, status.statusMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun onStartTimeSelected() {
        // A new start time invalidates the end time: clearing its text disables create, and the
        // end picker is rebuilt from the new start.
        binding.editEndTime.setText("")
        setUpEndTimePicker()
        if(DateUtils.isToday(startCalendar.timeInMillis)) {
            if(DateUtils.isToday(endCalendar.timeInMillis)) {
                // The end-hour floor applies only when both dates are today. The minute floor
                // follows the start, so a 14:30 start allows any end from 14:30.
                endTimePicker.setMin(startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE))
            }
        }
        // endCalendar moves to one hour after the start, e.g. a 14:30 start gives 15:30;
        // Calendar.add carries into the date, so 23:30 gives 00:30 on the next day.
        endCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY))
        endCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE))
        endCalendar.add(Calendar.HOUR_OF_DAY, 1)
        // From here all date and time fields stay enabled, so any of them can be changed again.
        binding.editEndDate.isEnabled = true
        binding.editStartTime.isEnabled = true
        binding.editEndTime.isEnabled = true
    }

    /**
     * Has no body, so an end-time pick only updates endCalendar and the end-time text.
     */
    private fun onEndTimeSelected() {

    }

    /**
     * A new start date clears the end date and end time and builds a new end calendar, which
     * disables the button through the watcher. Times stay locked until an end date is chosen.
     */
    private fun onStartDateSelected() {
        binding.editEndDate.setText("")
        binding.editEndTime.setText("")
        setupEndDatePicker()
        binding.editEndDate.isEnabled = true
        binding.editStartTime.isEnabled = false
        binding.editEndTime.isEnabled = false
        // minDate is the start moment, so days before the start date are blocked while the start
        // day itself stays selectable.
        endDatePicker.datePicker.minDate = (startCalendar.timeInMillis)
    }

    private fun onEndDateSelected() {
        // Both time pickers are rebuilt for the chosen dates; the start picker gets its today
        // floor here, while the end picker's floor waits for onStartTimeSelected.
        setUpStartTimePicker()
        setUpEndTimePicker()
        binding.editEndDate.isEnabled = true
        binding.editStartTime.isEnabled = true
        // End time stays locked until a start time is picked, because the end picker is built
        // relative to startCalendar.
        binding.editEndTime.isEnabled = false
    }

    private fun setUpStartTimePicker() {
        // The pattern kk gives hours 1 to 24, so midnight displays as 24:00.
        val timeFormat = SimpleDateFormat("kk:mm", Locale.ENGLISH)
        val timeSetListener =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                startCalendar.set(Calendar.MINUTE, minute)
                binding.editStartTime.setText(TimeHelper.toUTC2String(startCalendar.timeInMillis, timeFormat))
                onStartTimeSelected()
            }
        // The picker opens at the next whole hour, e.g. 14:20 opens at 15:00 and 23:20 at 00:00.
        val currentTime = Calendar.getInstance()
        currentTime.set(Calendar.MINUTE, 0)
        currentTime.add(Calendar.HOUR_OF_DAY, 1)
        startTimePicker = RangeTimePickerDialog(this, timeSetListener,
            currentTime.get(Calendar.HOUR_OF_DAY),
            currentTime.get(Calendar.MINUTE),
            true)
        binding.editStartTime.setOnClickListener {
            startTimePicker.show()
        }
        // Events starting today must start at least an hour from now, on the hour, e.g. at 14:20
        // the earliest start is 15:00. After 23:00 the floor is the current time.
        if(DateUtils.isToday(startCalendar.timeInMillis)) {
            val t = Calendar.getInstance()
            t.add(Calendar.HOUR_OF_DAY, 1)
            if (DateUtils.isToday(t.timeInMillis)) {
                startTimePicker.setMin(t.get(Calendar.HOUR_OF_DAY), 0)
            } else {
                val now = Calendar.getInstance()
                startTimePicker.setMin(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE))
            }
        }
    }

    private fun setUpEndTimePicker() {
        val timeFormat = SimpleDateFormat("kk:mm", Locale.ENGLISH)
        val timeSetListener =
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                endCalendar.set(Calendar.MINUTE, minute)
                binding.editEndTime.setText(TimeHelper.toUTC2String(endCalendar.timeInMillis, timeFormat))
                onEndTimeSelected()
            }
        val currentTime = Calendar.getInstance()
        // The picker opens one hour after the start time, e.g. 09:45 opens at 10:45;
        // onStartTimeSelected moves endCalendar to match only after this call.
        currentTime.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE))
        currentTime.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY))
        currentTime.add(Calendar.HOUR_OF_DAY, 1)
        endTimePicker = RangeTimePickerDialog(this, timeSetListener,
            currentTime.get(Calendar.HOUR_OF_DAY),
            currentTime.get(Calendar.MINUTE),
            true)
        binding.editEndTime.setOnClickListener {
            endTimePicker.show()
        }
    }
}
