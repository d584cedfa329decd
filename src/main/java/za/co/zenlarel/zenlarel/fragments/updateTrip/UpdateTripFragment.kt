/*
 * Edits a trip inside a host activity. The form is filled from the activity-scoped
 * UpdateTripViewModel, and a place or date already stored there wins over the trip's own
 * destination and start date. The destination comes from the Places autocomplete overlay. The date
 * and time come from pickers that write into one Calendar, which showDateTime renders in both
 * fields. Pressing update writes the name and the Calendar's time back to the model and calls the
 * host's onUpdateClick.
 */
package za.co.zenlarel.zenlarel.fragments.updateTrip

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import za.co.zenlarel.zenlarel.databinding.ZpFragmentUpdateTripBinding
import za.co.zenlarel.zenlarel.utils.DateTypeAdapter
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.utils.TimeHelper
import za.co.zenlarel.zenlarel.viewmodels.UpdateTripViewModel
import za.co.zenlarel.zenlarel.views.RangeTimePickerDialog

/**
 * Edits a trip's name, destination, date and time, starting from the trip in the view model. It
 * hands off to the host through OnUpdateClickListener.
 */
class UpdateTripFragment : Fragment() {
    private var listener: OnUpdateClickListener? = null
    private lateinit var binding: ZpFragmentUpdateTripBinding
    private lateinit var model: UpdateTripViewModel
    private lateinit var spm: SharedPreferencesManager

    // Held in the zone the dates are shown in, so the fields picked are the ones displayed.
    private val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+2"))
    /**
     * Lets onActivityResult tell the autocomplete result from others.
     */
    private val AUTOCOMPLETE_REQUEST_CODE = 1203

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to the activity, so the host reads the same model this fragment writes.
        model = ViewModelProvider(requireActivity()).get(UpdateTripViewModel::class.java)
        spm = SharedPreferencesManager(requireContext())
        binding = ZpFragmentUpdateTripBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val trip = model.trip.value
        binding.editEventName.setText(trip?.description)
        binding.editEventAddress.setText(model.place.value?.name ?: trip?.destinationAddress)
        // The date and time fields stay empty until the trip has a start date; a date already in
        // the model replaces it.
        if (trip?.startDate != null) {
            calendar.time = DateTypeAdapter.toDate(model.date.value ?: trip.startDate)
            showDateTime()
        }

        // Built once per view; asks for each place's id, name and address, limited to South
        // Africa.
        val intent: Intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY,
            listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS)
        ).setCountry("ZA").build(requireActivity())
        binding.editEventAddress.setOnClickListener {
            // Places is initialised on the first tap, with the key kept in shared preferences, and
            // skipped once it is set up.
            if (!Places.isInitialized()) {
                Places.initialize(
                    requireContext(),
                    spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY),
                )
            }
            startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
        }

        binding.buttonOpenLocation.setOnClickListener {
            // A place picked this session wins over the trip's saved address; Uri.encode keeps
            // spaces and commas from breaking the geo query.
            val address = model.place.value?.address ?: trip?.destinationAddress
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))))
        }

        binding.editDate.setOnClickListener {
            val picker = DatePickerDialog(
                requireContext(),
                { _, year, month, day ->
                    calendar.set(year, month, day)
                    showDateTime()
                },
                calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
            )
            // Earlier dates can't be picked.
            picker.datePicker.minDate = System.currentTimeMillis()
            picker.show()
        }

        binding.editTime.setOnClickListener {
            RangeTimePickerDialog(
                requireActivity(),
                TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
                    calendar[Calendar.HOUR_OF_DAY] = hourOfDay
                    calendar[Calendar.MINUTE] = minute
                    showDateTime()
                },
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                true
            ).show()
        }

        binding.buttonUpdate.setOnClickListener {
            // Only the name and date are written here; the place went to the model when it was
            // picked.
            model.description.value = binding.editEventName.text.toString()
            // DateTypeAdapter turns the Calendar's instant into the model's string form.
            model.date.value = DateTypeAdapter.toString(calendar.time)
            listener?.onUpdateClick()
        }
    }

    private fun showDateTime() {
        // kk counts hours from 1 to 24, so midnight reads 24:00, not 00:00.
        binding.editDate.setText(TimeHelper.toUTC2String(calendar.timeInMillis, SimpleDateFormat("dd MMM yy", Locale.ENGLISH)))
        binding.editTime.setText(TimeHelper.toUTC2String(calendar.timeInMillis, SimpleDateFormat("kk:mm", Locale.ENGLISH)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The picked place goes into the model at once, so it outlasts this view and is
                // used by the open-location button.
                val place = Autocomplete.getPlaceFromIntent(data!!)
                model.place.value = place
                binding.editEventAddress.setText(place.name)
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // A cancelled search matches neither branch and leaves the field unchanged.
                Toast.makeText(activity, Autocomplete.getStatusFromIntent(data!!).statusMessage, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnUpdateClickListener, or attaching throws.
        if (context is OnUpdateClickListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnUpdateClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a detached fragment no longer calls the host.
        listener = null
    }

    /**
     * Implemented by the host activity; called after the name and date are written to the model.
     */
    interface OnUpdateClickListener {
        fun onUpdateClick()
    }
}
