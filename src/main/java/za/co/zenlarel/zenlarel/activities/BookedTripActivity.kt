/*
 * Shows one booked trip as a three-tab pager, fetching it through BookedTripViewModel and
 * rebuilding the pager after each successful fetch. onCreate reads the launch intent to pick the
 * starting tab and the allocation to pass on, then calls getBookedTrip. A successful cancellation
 * from BTIZipalongsFragment, or a child activity returning Globals.RESULT_REFRESH, runs the same
 * fetch again. Loading state from every request goes to onLoading, and model.trip holds the last
 * trip fetched.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.BookedTripAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityBookedTripBinding
import za.co.zenlarel.zenlarel.fragments.bookedTripInfo.BTIZipalongsFragment
import za.co.zenlarel.zenlarel.models.BookedTrip
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.BookedTripViewModel

class BookedTripActivity : BaseActivity(), BTIZipalongsFragment.OnCancelAllocationListener {

    /**
     * Tabs get icons by index, so the pager must have no more tabs than this array has entries.
     */
    private val tabIcons = intArrayOf(R.drawable.zp_ic_seat, R.drawable.zp_ic_info, R.drawable.zp_ic_vehicle)
    /**
     * Comes from the ALLOCATION_ID extra, or from the first pending allocation ID, and is handed
     * to each new BookedTripAdapter.
     */
    private var selectedAllocationId: String? = null
    /**
     * Set only in onCreate, so every refresh returns the pager to the tab chosen at launch.
     */
    private var currentTab = 0
    private lateinit var binding: ZpActivityBookedTripBinding
    private lateinit var tripId: String
    private lateinit var model: BookedTripViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zp_activity_booked_trip)
        binding = ZpActivityBookedTripBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        model = ViewModelProvider(this).get(BookedTripViewModel::class.java)
        selectedAllocationId = intent.getStringExtra("ALLOCATION_ID")
        val type = intent.getStringExtra("PUSH_TYPE")
        // For example, PUSH_RIDER_TRIP_STARTED opens tab 1. A pending-booking push keeps tab 0.
        if (type == Globals.PUSH_RIDER_TRIP_CANCELLED || type == Globals.PUSH_RIDER_TRIP_STARTED ||
            type == Globals.PUSH_RIDER_ALLOCATION_PICKED_UP || type == Globals.PUSH_RIDER_ALLOCATION_NOT_PICKED_UP ||
            type == Globals.PUSH_RIDER_ALLOCATION_CANCELLED || type == Globals.PUSH_RIDER_ALLOCATION_DROPPED_OFF ||
            type == Globals.PUSH_RIDER_TRIP_ENDED || type == Globals.PUSH_RIDER_TRIP_UPDATED) {
            // Just start with the trip info tab
            currentTab = 1
        } else if (type == Globals.PUSH_RIDER_PENDING_BOOKING) {
            // Only a non-empty list replaces the ALLOCATION_ID value; a null or empty list keeps
            // it.
            val allocationIds = intent.getStringArrayListExtra("PENDING_ALLOCATION_IDS")
            if (!allocationIds.isNullOrEmpty())
                selectedAllocationId = allocationIds[0]
        } else {
            currentTab = 0
        }

        // The TRIP_ID extra is expected to hold a UUID string, because getBookedTrip parses it
        // with UUID.fromString.
        tripId = intent.getStringExtra("TRIP_ID").toString()

        getBookedTrip()
    }

    override fun onCancelAllocation(id: UUID?, reason: String) {
        // On success, RESULT_OK tells the calling screen that something changed, and the trip is
        // fetched again so the pager shows the new state. A failure shows the server message in a
        // dialog.
        model.cancelBooking(this, id, reason, object : NetworkResponseListener<Boolean>{
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: Boolean) {
                setResult(RESULT_OK)
                getBookedTrip()
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@BookedTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(this@BookedTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG)
                    .show()
            }
        })
    }

    private fun getBookedTrip() {
        model.getBookedTrip(this, UUID.fromString(tripId), object : NetworkResponseListener<BookedTrip> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: BookedTrip) {
                // Stored before the adapter is built, so model.trip already holds the new trip
                // when the pager is set up.
                model.trip.value = data

                // The title falls back from description to event name, then to the default title
                // string.
                supportActionBar?.setTitle(model.trip.value?.description
                    ?: model.trip.value?.eventName
                    ?: getString(R.string.zp_title_activity_booked_trip))

                // A fresh adapter on each success replaces the pages of earlier loads.
                val adapter = BookedTripAdapter(this@BookedTripActivity, supportFragmentManager, selectedAllocationId)
                binding.viewPagerBookedTrip.adapter = adapter
                // With three pages, a limit of two keeps every page alive from any position.
                binding.viewPagerBookedTrip.offscreenPageLimit = 2
                binding.tabLayout.setupWithViewPager(binding.viewPagerBookedTrip)
                for (t in 0 until binding.tabLayout.tabCount) {
                    binding.tabLayout.getTabAt(t)?.setIcon(tabIcons[t])
                }
                // Set after the tabs are attached, because setting the adapter resets the pager to
                // its first page.
                binding.viewPagerBookedTrip.currentItem = currentTab
            }

            override fun failure(code: Int, errorMessage: String?) {
                Toast.makeText(this@BookedTripActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                Toast.makeText(this@BookedTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG)
                    .show()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen, and the item still reaches super.
        if (item.itemId ==  android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code triggers a fetch, as long as the result is RESULT_REFRESH.
        if (resultCode == Globals.RESULT_REFRESH)
            getBookedTrip()
    }
}
