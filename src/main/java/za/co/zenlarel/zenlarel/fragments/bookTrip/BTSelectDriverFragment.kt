/*
 * Lists the trips that drivers offer for the chosen event direction and lets the user pick one. It
 * reads direction and event from the BookTripViewModel shared with the activity, asks the model
 * for matching trips once the view exists, and fills BookTripDriverAdapter with the result.
 * Picking a driver stores the trip in the model and tells the host, which must implement
 * OnNextClickListener, to move on. With no trips it offers a button that opens CreateTripActivity
 * for the same event and ends this activity.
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

import java.util.ArrayList

import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.CreateTripActivity
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.BookTripDriverAdapter
import za.co.zenlarel.zenlarel.databinding.ZpFragmentBtSelectDriverBinding
import za.co.zenlarel.zenlarel.models.Trip
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.BookTripViewModel

class BTSelectDriverFragment : Fragment() {

    interface OnNextClickListener {
        fun onNextClick()
    }

    private lateinit var binding: ZpFragmentBtSelectDriverBinding
    private lateinit var model: BookTripViewModel
    private lateinit var adapter: BookTripDriverAdapter
    private var listener: OnNextClickListener? = null
    private var trips: List<Trip>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZpFragmentBtSelectDriverBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        // Scoped to the activity, so this fragment sees the direction and event set by
        // BTTripDirectionFragment and writes the chosen trip where later steps can read it.
        model = ViewModelProvider(activity as ViewModelStoreOwner).get(BookTripViewModel::class.java)

        // Any direction other than Globals.TO, including null, gets the from-event prompt.
        if(model.direction.value == Globals.TO) {
            binding.textDriversDrivingMessage.text = getString(R.string.zp_select_driver_to_prompt)
        } else {
            binding.textDriversDrivingMessage.text = getString(R.string.zp_select_driver_from_prompt)
        }

        // Starts empty. Rows arrive later through setTrips in setUpDriverList.
        adapter = BookTripDriverAdapter(
            requireContext(),
            ArrayList(),
            object: BookTripDriverAdapter.OnDriverSelectedListener {
                override fun onDriverSelected(trip: Trip) {
                    // The trip is stored before the host is notified, so the next step finds the
                    // chosen trip in the model.
                    model.trip.value = trip
                    listener?.onNextClick()
                }
            }
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.listDrivers.adapter = adapter
        binding.listDrivers.layoutManager = LinearLayoutManager(context)
        // Runs the search each time the view is created.
        setUpDriverList()
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is OnNextClickListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnNextClickListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun setUpDriverList() {
        // Passes the direction as it stands now. The callbacks below switch between loader and
        // list and fill the adapter.
        model.searchTrips(requireContext(), model.direction.value, object: NetworkResponseListener<List<Trip>> {
            override fun isLoading(isLoading: Boolean) {
                if(isLoading) {
                    // The ?. calls leave visibility untouched when the binding holds no loader or
                    // list container for the inflated layout.
                    binding.loader?.visibility = View.VISIBLE
                    binding.containerDriverList?.visibility = View.GONE
                } else {
                    binding.loader?.visibility = View.GONE
                    binding.containerDriverList?.visibility = View.VISIBLE
                }
            }

            override fun success(code: Int, data: List<Trip>) {
                // Results can arrive after the fragment is detached. isAdded keeps requireContext
                // and the views from being touched then.
                if(isAdded) {
                    trips = data
                    adapter.setTrips(data as ArrayList<Trip>)
                    if(data.isEmpty()) {
                        binding.viewEmptyTripsThere.root.visibility = View.VISIBLE
                        binding.listDrivers.visibility = View.GONE
                        // The extra carries the event so CreateTripActivity can create a trip for
                        // it. setResult passes Globals.RESULT_FINISH back to the caller before
                        // this activity finishes.
                        binding.viewEmptyTripsThere.buttonDriveForTrip.setOnClickListener {
                            val intent = Intent(requireContext(), CreateTripActivity::class.java)
                            intent.putExtra("EVENT", model.event.value)
                            startActivity(intent)
                            activity?.setResult(Globals.RESULT_FINISH)
                            activity?.finish()
                        }
                    } else {
                        binding.viewEmptyTripsThere.root.visibility = View.GONE
                        binding.listDrivers.visibility = View.VISIBLE
                    }
                }
            }

            override fun failure(code: Int, errorMessage: String?) {
                if(isAdded) {
                    // Shows errorMessage exactly as searchTrips reported it.
                    Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
                }
            }

            // Unlike failure, this callback has no message to show, so a fixed server error string
            // is used.
            override fun notReached() {
                if(isAdded) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.zp_server_error),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        })
    }

}
