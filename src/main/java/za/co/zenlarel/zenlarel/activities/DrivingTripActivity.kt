/*
 * Shows one driving trip to its driver on two pager tabs, seat allocations and trip info, and
 * passes the fragments' accept, reject, start, end and cancel actions to DrivingTripViewModel.
 * Each of those five actions calls the view model with a NetworkResponseListener that toggles the
 * loading indicator, shows an alert on failure and a server-error toast when the server is not
 * reached. getDrivingTrip is the hub: it stores the fetched trip in model.trip, which startTrip,
 * cancelTrip and the edit menu read later, and then rebuilds the pager, tab icons and pending
 * badge. Successful changes set RESULT_REFRESH so the caller can reload.
 */
package za.co.zenlarel.zenlarel.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.pagerAdapters.DrivingTripAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityDrivingTripBinding
import za.co.zenlarel.zenlarel.fragments.drivingTripInfo.DTIDetailsFragment
import za.co.zenlarel.zenlarel.fragments.drivingTripInfo.DTIZipalongsFragment
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.viewmodels.DrivingTripViewModel

/**
 * The overrides below implement these two listener interfaces, so both fragments report their
 * actions through this activity.
 */
class DrivingTripActivity : BaseActivity(), DTIZipalongsFragment.OnAllocationStatusChangedListener,
    DTIDetailsFragment.OnTripStatusChangedListener {

    /**
     * Pager page indices; they also index tabIcons, so the icon order must match the adapter's
     * page order (seat page first).
     */
    private var TAB_ZENLAREL = 0
    private val TAB_INFO = 1

    private lateinit var binding: ZpActivityDrivingTripBinding
    private val tabIcons = intArrayOf(R.drawable.zp_ic_seat, R.drawable.zp_ic_info)
    /**
     * Page to select after each load. onCreate may set it from the push type, and getDrivingTrip
     * replaces it with TAB_INFO when no allocations are pending.
     */
    private var currentTab = 0

    /**
     * Request codes that let onActivityResult tell the in-progress screen apart from the edit
     * screen.
     */
    private val ACTIVITY_IN_PROGRESS_TRIP = 2005;
    private val ACTIVITY_UPDATE_TRIP = 2006;

    private lateinit var model: DrivingTripViewModel

    private lateinit var tripId: String
    /**
     * Allocation to highlight, handed to DrivingTripAdapter each time the pager is rebuilt.
     */
    private var selectedAllocationId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ZpActivityDrivingTripBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        model = ViewModelProvider(this).get(DrivingTripViewModel::class.java)
        selectedAllocationId = intent.getStringExtra("ALLOCATION_ID")
        // Throws if the intent lacks TRIP_ID, and getDrivingTrip's UUID.fromString throws if the
        // value is not a UUID.
        tripId = intent.getStringExtra("TRIP_ID")!!

        val pushType: String? = intent.getStringExtra("PUSH_TYPE")
        // A new-booking push prefers the first pending allocation over ALLOCATION_ID; for example,
        // ["a","b"] selects "a". A missing or empty list keeps the ALLOCATION_ID value.
        if (pushType == Globals.PUSH_DRIVER_NEW_BOOKING) {
            val pendingAllocations = intent.getStringArrayListExtra("PENDING_ALLOCATION_IDS")
            if (pendingAllocations != null && pendingAllocations.isNotEmpty())
                selectedAllocationId = pendingAllocations[0]
            currentTab = TAB_ZENLAREL
        } else if (pushType == Globals.PUSH_DRIVER_ALLOCATION_CANCELLED)
            // Both push cases pick the allocations tab, but a load reporting zero pending
            // allocations still switches to TAB_INFO.
            currentTab = TAB_ZENLAREL
        // Called last so the adapter built on success receives the final selectedAllocationId.
        getDrivingTrip()
    }

    override fun acceptAllocation(allocationId: UUID) {
        model.acceptAllocation(this, allocationId, object : NetworkResponseListener<Boolean> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: Boolean) {
                // The returned Boolean is ignored; any success marks the caller for refresh and
                // reloads the trip so the badge and allocation lists update.
                setResult(Globals.RESULT_REFRESH)
                getDrivingTrip()
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@DrivingTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(
                    this@DrivingTripActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    override fun rejectAllocation(allocationId: UUID, rejectionReason: String) {
        model.rejectAllocation(this, allocationId, rejectionReason, object : NetworkResponseListener<Boolean> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: Boolean) {
                // Same handling as accepting: refresh result for the caller, then reload.
                setResult(Globals.RESULT_REFRESH)
                getDrivingTrip()
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@DrivingTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(
                    this@DrivingTripActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    override fun startTrip() {
        // Uses the id of the last loaded trip, which is null if no load has succeeded yet.
        model.startTrip(this, model.trip.value?.id, object : NetworkResponseListener<Boolean> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: Boolean) {
                val intent = Intent(
                    this@DrivingTripActivity,
                    InProgressTripActivity::class.java
                )
                // Passes the whole loaded trip; when that screen returns, onActivityResult
                // finishes this one whatever its result code.
                intent.putExtra("TRIP", model.trip.value)
                startActivityForResult(intent, ACTIVITY_IN_PROGRESS_TRIP)
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@DrivingTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(this@DrivingTripActivity, getString(R.string.zp_server_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun endTrip() {
        // An implicit broadcast with action "stop" goes out before the request, so it is sent even
        // if ending the trip then fails.
        sendBroadcast(Intent("stop"))
        model.endTrip(this, object : NetworkResponseListener<Boolean> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: Boolean) {
                // Only a true result leaves the screen; false shows nothing and keeps the driver
                // here.
                if(data) {
                    setResult(Globals.RESULT_REFRESH)
                    startActivity(Intent(this@DrivingTripActivity, MyDrivingTripsActivity::class.java))
                    finish()
                }
            }
            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@DrivingTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(
                    this@DrivingTripActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    override fun cancelTrip(cancelReason: String) {
        model.cancelTrip(this, model.trip.value?.id, cancelReason, object : NetworkResponseListener<Boolean> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: Boolean) {
                // Not cancelable, so OK is the only way out, and it sets the refresh result and
                // finishes.
                AlertDialog.Builder(this@DrivingTripActivity, R.style.ZPAlertDialog)
                    .setTitle(getString(R.string.zp_trip_cancelled))
                    .setMessage(getString(R.string.zp_trip_cancelled_message))
                    .setPositiveButton(getString(R.string.zp_ok)) { _, _ ->
                        setResult(Globals.RESULT_REFRESH)
                        finish()
                    }
                    .setCancelable(false)
                    .show()
            }

            override fun failure(code: Int, errorMessage: String?) {
                AlertDialog.Builder(this@DrivingTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun notReached() {
                Toast.makeText(
                    this@DrivingTripActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    private fun getDrivingTrip() {
        model.getDrivingTrip(this, UUID.fromString(tripId), object : NetworkResponseListener<DrivingTrip> {
            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }

            override fun success(code: Int, data: DrivingTrip) {
                // Stored before anything else so startTrip, cancelTrip and the edit action read
                // this trip.
                model.trip.value = data

                val pushType: String? = intent.getStringExtra("PUSH_TYPE")
                // An end-trip push ends the trip as soon as it loads and skips building the tabs.
                if (pushType == Globals.PUSH_DRIVER_END_TRIP) {
                    endTrip()
                    return
                }

                // An already started trip opens the in-progress screen, but the tabs below are
                // still built underneath it.
                if (data.status == Globals.TRIP_STATUS_IN_PROGRESS) {
                    val intent = Intent(
                        this@DrivingTripActivity,
                        InProgressTripActivity::class.java
                    )
                    intent.putExtra("TRIP", model.trip.value)
                    startActivityForResult(intent, ACTIVITY_IN_PROGRESS_TRIP)
                }

                supportActionBar?.let {
                    // Title falls back from description to eventName to the default booked-trip
                    // string.
                    it.title = model.trip.value?.description
                        ?: model.trip.value?.eventName
                                ?: getString(R.string.zp_title_activity_booked_trip)
                }

                // A new adapter is built on every successful load, carrying the current
                // selectedAllocationId.
                val adapter = DrivingTripAdapter(
                    this@DrivingTripActivity, supportFragmentManager, selectedAllocationId
                )
                binding.viewPagerDrivingTrip.adapter = adapter

                // With a limit of 2, both pages stay in memory while the driver swipes between
                // them.
                binding.viewPagerDrivingTrip.offscreenPageLimit = 2

                binding.tabLayout.setupWithViewPager(binding.viewPagerDrivingTrip)

                // tabIcons[i] holds two icons, so this loop relies on the adapter supplying at
                // most two pages.
                for (i in 0 until binding.tabLayout.tabCount) {
                    binding.tabLayout.getTabAt(i)?.setIcon(tabIcons[i])
                    // Badge layout set as the tab's custom view; the badge lookups below search
                    // inside it.
                    binding.tabLayout.getTabAt(i)
                        ?.setCustomView(R.layout.zp_view_tab_badge)
                }

                // Badge container of the allocations tab; null-safe calls handle a tab or view
                // that is not found.
                val drivingTripTab: View? =
                    binding.tabLayout.getTabAt(TAB_ZENLAREL)?.customView?.findViewById(R.id.badgeCotainer)

                // For example, 3 pending shows a visible badge reading "3"; 0 hides it and forces
                // the info tab, overriding any tab picked from the push.
                if (data.numAllocationsPending > 0) {
                    val badgeCount = binding.tabLayout.getTabAt(TAB_ZENLAREL)?.customView?.findViewById<TextView>(R.id.badge)

                    drivingTripTab?.visibility = View.VISIBLE
                    badgeCount?.text = data.numAllocationsPending.toString()
                } else {
                    drivingTripTab?.visibility = View.GONE
                    currentTab = TAB_INFO
                }

                // Applies the selection last, after the adapter and tabs exist.
                binding.viewPagerDrivingTrip.currentItem = currentTab
            }

            override fun failure(code: Int, errorMessage: String?) {
                // Load failures show a toast, not the dialog the actions use.
                Toast.makeText(this@DrivingTripActivity, errorMessage, Toast.LENGTH_LONG).show()
            }

            override fun notReached() {
                Toast.makeText(
                    this@DrivingTripActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.driving_trip, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // Up navigation simply closes the screen.
            android.R.id.home -> this.finish()
            R.id.action_edit -> {
                val intent = Intent(this, UpdateTripActivity::class.java)
                // Passes the loaded trip, which is null if edit is tapped before any load
                // succeeds.
                intent.putExtra("TRIP", model.trip.value)
                startActivityForResult(intent, ACTIVITY_UPDATE_TRIP)
            }
        }
        // Returns the superclass result even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the in-progress screen, whatever its result code, closes this one with a
        // refresh result.
        if (requestCode == ACTIVITY_IN_PROGRESS_TRIP) {
            setResult(Globals.RESULT_REFRESH)
            finish()
        } else if (requestCode == ACTIVITY_UPDATE_TRIP && resultCode == Globals.RESULT_REFRESH) {
            setResult(Globals.RESULT_REFRESH)
            getDrivingTrip()
            // Asks for the info tab on the rebuilt pager; the getDrivingTrip callback reads
            // currentTab when it runs.
            currentTab = TAB_INFO
        }
    }
}
