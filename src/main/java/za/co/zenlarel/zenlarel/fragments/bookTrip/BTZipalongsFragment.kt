/*
 * Lists the zenlarels who can join a trip booking, with the signed-in user added as the first
 * entry, and lets the rider choose who comes along. It shares a BookTripViewModel scoped to the
 * hosting activity. From that model it reads the trip's seat count, and into it it writes the
 * fetched list, the selections and whether the user is included. The host activity must implement
 * OnNextClickListener, which onAttach checks, and it is notified when Next is pressed. Each
 * adapter click refreshes the seat label and the no-more-seats warning.
 */
package za.co.zenlarel.zenlarel.fragments.bookTrip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.BookTripZenlarelAdapter
import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtZipalongsBinding
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.Zenlarel
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.BookTripViewModel

class BTZipalongsFragment : Fragment() {
    private lateinit var binding: ZpFragmentBtZipalongsBinding
    private lateinit var adapter: BookTripZenlarelAdapter
    private lateinit var model: BookTripViewModel
    private var listener: OnNextClickListener? = null
    /**
     * Built from the stored user only after a successful fetch; Next is enabled only once
     * something is selected, which needs the loaded list.
     */
    private lateinit var meZenlarel: Zenlarel
    private lateinit var spm: SharedPreferencesManager
    /**
     * Compared with the request code in onActivityResult to decide whether to reload the list.
     */
    private var ADD_ZENLAREL_ACTIVITY = 1026

    interface OnNextClickListener {
        fun onNextClick()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        spm = SharedPreferencesManager(requireContext())
        binding = ZpFragmentBtZipalongsBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            buttonNext.setOnClickListener { onNextClick() }
            buttonNext.isEnabled = false
        }

        // Activity scope lets the other booking steps share the same trip and selections.
        model = ViewModelProvider(activity as ViewModelStoreOwner).get(BookTripViewModel::class.java)

        val layoutManager = LinearLayoutManager(context)
        binding.listZipalongs.layoutManager = layoutManager

        // Runs before the adapter exists with zero taken seats, so the label starts at the trip's
        // full count, e.g. 4 seats shows 4.
        checkAvailableSeats(0)
        // The seat limit is read once here, so later trip changes do not reach the adapter.
        adapter = BookTripZenlarelAdapter(requireContext(), model.trip.value?.availableSeats ?: 0, ArrayList(), View.OnClickListener {
            // Next stays enabled only while at least one zenlarel is selected.
            binding.buttonNext.isEnabled = adapter.selectedZipalongs.size > 0
            checkAvailableSeats(adapter.takenSeats)
        })
        binding.listZipalongs.adapter = adapter

        getZipalongs()
    }

    fun onNextClick(){
        model.selectedZipalongs.value = adapter.selectedZipalongs
        // Relies on the list equality of Zenlarel to recognise the signed-in user's own entry
        // among the selections.
        model.includeRider.value = adapter.selectedZipalongs.contains(meZenlarel)
        // When the user is not selected, meZenlarel in the model keeps whatever value it held
        // before.
        if(adapter.selectedZipalongs.contains(meZenlarel)){
            model.meZenlarel.value = meZenlarel
        }
        listener?.onNextClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time so the later listener call cannot silently do nothing.
        if (context !is OnNextClickListener)
            throw RuntimeException("$context must implement OnNextClickListener")
        listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun getZipalongs() {
        model.getZipalongs(requireContext(), object : NetworkResponseListener<List<Zenlarel>> {
            override fun isLoading(isLoading: Boolean) {
                if (isLoading)
                    binding.loader?.visibility = View.VISIBLE
                else
                    binding.loader?.visibility = View.GONE
            }

            override fun success(code: Int, data: List<Zenlarel>) {
                // The response can arrive after the fragment is detached, when requireContext
                // would throw, so each callback checks isAdded first.
                if(isAdded){
                    // The cast lets the user be inserted into the same list that is then stored in
                    // the model and given to the adapter.
                    val result = data as ArrayList<Zenlarel>
                    val gson = Gson()
                    // The signed-in user is read as JSON from shared preferences under the USER
                    // key.
                    val me = gson.fromJson(spm.getValueString(SharedPreferencesManager.USER), User::class.java)
                    meZenlarel = Zenlarel(me.firstName, me.lastName, me.passphrase, me.notes, me.image)
                    // The signed-in user is shown at the top of the list
                    result.add(0, meZenlarel)
                    model.zipalongs.value = result
                    adapter.setZipalongs(result)
                }
            }

            override fun failure(code: Int, errorMessage: String?) {
                if(isAdded)
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                if(isAdded)
                    Toast.makeText(requireContext(), getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun checkAvailableSeats(takenSeats: Int) {
        // Negative results are shown as zero, e.g. 4 seats with 5 taken gives -1, displayed as 0.
        val availableSeats = (model.trip.value?.availableSeats ?: 0) - takenSeats
        binding.textAvailableSeats.text = String.format(getString(R.string.zp_s_s_seats_available), if(availableSeats<0) 0 else availableSeats)
        // The elvis operator binds tighter than ==, so this compares takenSeats with the seat
        // count or 0; with 4 seats, 4 taken shows the warning and 3 taken hides it.
        if(takenSeats == model.trip.value?.availableSeats ?: 0){
            binding.textNoMoreSeats.visibility = View.VISIBLE
        } else {
            binding.textNoMoreSeats.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the list whenever the add-zenlarel screen returns, whatever its result code.
        if(requestCode == ADD_ZENLAREL_ACTIVITY){
            getZipalongs()
        }
    }
}
