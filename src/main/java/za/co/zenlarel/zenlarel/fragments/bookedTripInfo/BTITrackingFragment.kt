/*
 * Shows the tracked actions of a booked trip and opens live tracking for it, using a
 * BookedTripViewModel scoped to the activity. onCreateView sets up the shared model, an empty
 * adapter and the view binding. onViewCreated builds one NetworkResponseListener and passes it to
 * every getBookedTripActions call, so the result is handled the same way however the fetch
 * started. Actions are fetched when the view is created, on swipe-to-refresh and on each emission
 * of the model's trip. That emission also enables the live-tracking button, but only when the trip
 * status equals Globals.TRIP_STATUS_IN_PROGRESS.
 */
package za.co.zenlarel.zenlarel.fragments.bookedTripInfo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.LiveTrackingActivity
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.BookedTripActionsAdapter
import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtiTrackingBinding
import za.co.zenlarel.zenlarel.models.BookedTripAction
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.BookedTripViewModel

/**
 * A fragment representing a list of Items.
 */
class BTITrackingFragment : Fragment() {

    private lateinit var binding: ZpFragmentBtiTrackingBinding
    private lateinit var adapter: BookedTripActionsAdapter
    private lateinit var model: BookedTripViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Taking the model from requireActivity() gives this fragment the same instance as other
        // fragments that use the activity's scope, which is where trip comes from.
        model = ViewModelProvider(requireActivity()).get(BookedTripViewModel::class.java)
        // The adapter starts with no actions and is only filled in success().
        adapter = BookedTripActionsAdapter(requireContext(), ArrayList())
        binding = ZpFragmentBtiTrackingBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One listener serves the initial fetch, swipe refresh and trip changes, so the spinner
        // and the list-or-empty switch behave the same for all three.
        val listener = object : NetworkResponseListener<List<BookedTripAction>> {
            override fun isLoading(isLoading: Boolean) {
                binding.refresh.isRefreshing = isLoading
            }

            override fun success(code: Int, data: List<BookedTripAction>) {
                // An empty result only swaps which container is visible and does not call
                // setActions, so the adapter keeps any earlier actions behind the hidden list.
                if (data.isNotEmpty()) {
                    adapter.setActions(data)
                    binding.containerList.visibility = View.VISIBLE
                    binding.containerEmptyTracking.visibility = View.GONE
                } else {
                    binding.containerList.visibility = View.GONE
                    binding.containerEmptyTracking.visibility = View.VISIBLE
                }
            }

            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
            }

            // notReached reports with a fixed string resource and not a server message, unlike
            // failure, which shows errorMessage.
            override fun notReached() {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        val manager = LinearLayoutManager(context)
        binding.listActions.layoutManager = manager
        binding.listActions.adapter = adapter
        binding.refresh.setOnRefreshListener {
            model.getBookedTripActions(requireContext(), listener)
        }

        model.getBookedTripActions(requireContext(), listener)

        binding.buttonLiveTracking.setOnClickListener {
            val intent = Intent(requireContext(), LiveTrackingActivity::class.java)
            // If trip has no value, the safe call gives null and toString() turns it into the text
            // "null".
            intent.putExtra("TRIP_ID", model.trip.value?.id.toString())
            startActivity(intent)

            val params = Bundle()
            params.putString("id", model.trip.value?.id.toString())
            FirebaseAnalytics.getInstance(requireContext())
                .logEvent("zp_tracking_rider_view", params)
        }

        // Bound to viewLifecycleOwner, so it stops with the view. LiveData also delivers any
        // existing trip value when observing starts, so together with the fetch above the actions
        // can be requested twice when the view is created.
        model.trip.observe(viewLifecycleOwner) {
            binding.buttonLiveTracking.isEnabled = it.status == Globals.TRIP_STATUS_IN_PROGRESS
            model.getBookedTripActions(requireContext(), listener)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() {
        }
    }
}
