/*
 * Lets the user choose whether a trip goes to or from the event, confirm or pick the event
 * address, and move to the next create-trip step. The event and direction live in a
 * CreateTripViewModel shared with the host activity, so the other steps read what this screen
 * writes. Address picking launches the Places autocomplete overlay, and its result returns through
 * onActivityResult into the model and the address field. The host activity must implement
 * OnNextClickListener, because Next is only forwarded to it.
 */
package za.co.zenlarel.zenlarel.fragments.createTrip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import java.util.Arrays
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpFragmentCtTripDirectionBinding
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.CreateTripViewModel
import za.co.zenlarel.zenlarel.views.MultiToggleTextButton

class CTTripDirectionFragment : Fragment() {

    interface OnNextClickListener {
        fun onNextClick()
    }

    /**
     * Set in onAttach and cleared in onDetach, so a Next click while detached does nothing.
     */
    private var listener: OnNextClickListener? = null
    /**
     * Scoped to the activity, so event and direction are shared with the other create-trip
     * screens.
     */
    private lateinit var model: CreateTripViewModel
    private lateinit var binding: ZpFragmentCtTripDirectionBinding
    private lateinit var spm: SharedPreferencesManager

    /**
     * Matched in onActivityResult to pick out the autocomplete result.
     */
    var AUTOCOMPLETE_REQUEST_CODE = 1203

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ZpFragmentCtTripDirectionBinding.inflate(LayoutInflater.from(requireContext()))
        model = ViewModelProvider(requireActivity()).get(CreateTripViewModel::class.java)
        spm = SharedPreferencesManager(requireContext())

        // Order matters: the toggle listeners map index 0 to Globals.TO and index 1 to
        // Globals.FROM.
        val items: MutableList<String> = ArrayList()
        items.add(getString(R.string.zp_to))
        items.add(getString(R.string.zp_from))
        binding.buttonToggleTripType.addButtons(items)

        binding.buttonToggleTripType.setOnItemSelectedListener(object :
            MultiToggleTextButton.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                when (index) {
                    0 -> {
                        model.direction.value = Globals.TO
                    }
                    1 -> {
                        model.direction.value = Globals.FROM
                    }
                }
            }
        })

        binding.textEventName.text = "${model.event.value?.name}?"
        // Hidden when there is no address; the text watcher shows it again once the field has
        // text.
        if(model.event.value?.address == null){
            binding.buttonOpenLocation.visibility = View.GONE
        }
        // Next is enabled only while the address field is non-empty, and the map button is only
        // ever made visible here, never hidden again.
        val observer = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.buttonNext.isEnabled = binding.editEventAddress.text.isNotEmpty()
                if (binding.editEventAddress.text.isNotEmpty()){
                    binding.buttonOpenLocation.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }
        }
        // The watcher is attached before the address is filled in, so the prefilled value goes
        // through it and sets Next and the map button.
        binding.editEventAddress.addTextChangedListener(observer)
        binding.editEventAddress.setText(model.event.value?.address)
        binding.textDirection.text = getString(R.string.zp_driving_to_event)
        // Defaults to TO, matching the label just set and the first toggle item.
        model.direction.value = Globals.TO

        // The autocomplete returns only id, name and address, limited to South Africa; one intent
        // is built here and reused for every click.
        val fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS)
        val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setCountry("ZA")
            .build(requireContext())

        binding.editEventAddress.setOnClickListener {
            try {
                // If launching throws, Places is initialised with the API key stored in
                // preferences and the launch is retried once; a second failure is not caught.
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            } catch (ex: Exception) {
                // Places may not be initialised yet; initialise it with the stored key and retry
                Places.initialize(requireContext(), spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY))
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Besides setting the direction, this listener switches the label between the "to" and
        // "from" texts.
        binding.buttonToggleTripType.setOnItemSelectedListener(object :
            MultiToggleTextButton.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                if (index == 0) {
                    binding.textDirection.text = getString(R.string.zp_driving_to_event)
                    model.direction.value = Globals.TO
                } else {
                    binding.textDirection.text = getString(R.string.zp_driving_from_event)
                    model.direction.value = Globals.FROM
                }
            }
        })

        binding.buttonOpenLocation.setOnClickListener {
            // A geo URI with 0,0 and a query makes a maps app search for the encoded address held
            // in the model.
            val uri = "geo:0,0?q=${Uri.encode(model.event.value?.address)}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            context?.startActivity(intent)
        }
        binding.buttonNext.setOnClickListener {
            onNextClick()
        }
    }

    fun onNextClick() {
        listener?.onNextClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to a host that does not implement the interface throws a RuntimeException.
        listener = if (context is OnNextClickListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }


    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // On success the place name, not its address, becomes the event address,
                    // together with the place id. The event is assigned back to the LiveData so
                    // observers see the change. Setting the field text runs the watcher, which
                    // enables Next. If the event is null, nothing is stored, but the field still
                    // shows the name.
                    val place = Autocomplete.getPlaceFromIntent(data!!)
                    val event = model.event.value
                    event?.address = place.name
                    event?.googlePlaceId = place.id
                    model.event.value = event
                    binding.editEventAddress.setText(place.name)
                }
                // The error status message is shown as a toast; any other result code, such as a
                // cancel, is ignored.
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data!!)
                    Toast.makeText(requireContext(), status.statusMessage, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
