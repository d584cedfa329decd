/*
 * Runs the address step of booking a trip. The field starts with the user's home address, which is
 * read as Gson JSON through SharedPreferencesManager, and tapping the field opens a Places
 * Autocomplete overlay limited to South Africa. A chosen place is kept and its name is shown. Next
 * writes an address and a place id into the activity-scoped BookTripViewModel, then notifies the
 * host through OnNextClickListener. The host activity must implement that interface.
 */
package za.co.zenlarel.zenlarel.fragments.bookTrip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.Gson

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtAddressBinding
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.BookTripViewModel

class BTAddressFragment : Fragment() {
    private lateinit var model: BookTripViewModel
    private lateinit var binding:ZpFragmentBtAddressBinding
    private var listener:OnNextClickListener?=null
    /**
     * Null until autocomplete returns RESULT_OK. While it is null, onNextClick falls back to the
     * user's home address and home place id.
     */
    private var place:Place?=null
    /**
     * Request code for the autocomplete screen; onActivityResult only handles results that carry
     * this value.
     */
    var AUTOCOMPLETE_REQUEST_CODE = 1203

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so every booking step that asks the activity for
        // BookTripViewModel shares the same trip, address and placeId.
        model=ViewModelProvider(activity as ViewModelStoreOwner).get(BookTripViewModel::class.java)
        binding= ZpFragmentBtAddressBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonNext.isEnabled=false
        val spm=SharedPreferencesManager(requireContext())
        val user:User=Gson().fromJson(spm.getValueString(SharedPreferencesManager.USER),User::class.java)
        val trip:Trip? = model.trip.value
        // A null trip, or any direction other than Globals.TO, gets the drop-off message.
        if(trip?.direction==Globals.TO){
            binding.textAddressMessage.text=getString(R.string.zp_pick_my_zenlarel_s_up_at)
        }
        else{
            binding.textAddressMessage.text=getString(R.string.zp_drop_my_zenlarel_s_off_at)
        }

        binding.editAddress.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // An empty field disables Next; any text at all enables it.
                binding.buttonNext.isEnabled=binding.editAddress.text.toString().isNotEmpty()
            }
        })
        // Runs after the watcher is registered, so a non-empty home address fires afterTextChanged
        // and enables Next straight away.
        binding.editAddress.setText(user.homeAddress)

        // Set the fields to specify which types of place data to
        // return after the user has made a selection.
        val fields = listOf(Place.Field.ID, Place.Field.NAME,Place.Field.ADDRESS);

        // Build the autocomplete intent.
        val intent=Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields)
            .setCountry("ZA")
            .build(requireContext())

        // If starting the autocomplete screen throws, Places is initialised with the API key
        // stored in preferences and the launch is tried once more. A second failure is not caught.
        binding.editAddress.setOnClickListener{
            try {
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            } catch (e:Exception){
                Places.initialize(requireContext(), spm.getValueString(SharedPreferencesManager.GOOGLE_MAPS_API_KEY))
                startActivityForResult(intent, AUTOCOMPLETE_REQUEST_CODE)
            }
        }

        binding.buttonNext.setOnClickListener { onNextClick()  }
    }

    /**
     * Text typed straight into editAddress is never read here. Only the autocomplete place, or
     * else the stored home values, end up in the view model, and only after that is the host told
     * to move on.
     */
    fun onNextClick(){
        val spm=SharedPreferencesManager(requireContext())
        val user:User=Gson().fromJson<User>(spm.getValueString(SharedPreferencesManager.USER),User::class.java)
        model.address.value=place?.address ?: user.homeAddress
        model.placeId.value=place?.id ?: user.homeGooglePlaceId
        listener?.onNextClick()
    }

    interface OnNextClickListener{
        fun onNextClick()
    }

    /**
     * Any host context that does not implement OnNextClickListener makes attaching throw a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is OnNextClickListener){
            listener = context
        }
        else{
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that a Next tap after detaching reaches no host; the safe call in onNextClick
        // then does nothing.
        listener=null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The field shows the place's name, while the full address stays in place for
                // onNextClick. For example, picking a named building shows its name, but its
                // street address is what gets stored.
                place = Autocomplete.getPlaceFromIntent(data!!)
                binding.editAddress.setText(place?.name)
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // The error's status message is shown as a long toast. Cancelling, or any other
                // result code, leaves place and the field unchanged.
                val status = Autocomplete.getStatusFromIntent(data!!);
                Toast.makeText(requireContext(), status.statusMessage, Toast.LENGTH_LONG).show()
            }
        }
    }
}
