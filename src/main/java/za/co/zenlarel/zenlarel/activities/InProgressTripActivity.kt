package za.co.zenlarel.zenlarel.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.UUID
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.adapters.recyclerViewAdapters.InProgressZenlarelAdapter
import za.co.zenlarel.zenlarel.databinding.ZpActivityInProgressTripBinding
import za.co.zenlarel.zenlarel.models.Allocation
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.requestObjects.PickupAllocationRequest
import za.co.zenlarel.zenlarel.services.NetworkResponseListener
import za.co.zenlarel.zenlarel.services.TrackingService
import za.co.zenlarel.zenlarel.utils.Globals
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager
import za.co.zenlarel.zenlarel.viewmodels.InProgressTripViewModel
import za.co.zenlarel.zenlarel.views.TripProgressBar

class InProgressTripActivity : BaseActivity() {

    /**
     * The request code passed to requestPermissions. It is matched in onRequestPermissionsResult.
     */
    private val PERMISSIONS_LOCATION = 2004

    private lateinit var model: InProgressTripViewModel
    private lateinit var binding: ZpActivityInProgressTripBinding
    private lateinit var adapter: InProgressZenlarelAdapter
    private lateinit var allocations: ArrayList<Allocation>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ZpActivityInProgressTripBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // tell prevous activity to refresh and get latest trip info
        setResult(Globals.RESULT_REFRESH)

        model = ViewModelProvider(this).get(InProgressTripViewModel::class.java)
        // The "TRIP" extra is required. A missing extra makes this non-null cast throw.
        model.trip.value = intent.getSerializableExtra("TRIP") as DrivingTrip

        val progressTrip = binding.progressTrip

        // LiveData only delivers to this observer once the activity is started, after onCreate
        // returns, so the adapter cast below finds the adapter attached at the end of onCreate.
        // Every step change restarts the tracking service, and shows the permission dialog again
        // while permission is missing.
        model.currentStep.observe(this) { it ->
            // handle location permission first
            if (checkLocationPermission())
                startLocationTracking(true, it)
            else
                startLocationTracking(false, it)

            // after permission
            binding.appbar.setExpanded(true, true)

            // set up the step indicator progress bar
            progressTrip.setCurrentStep(it)

            // set up the adapter
            (binding.listZipalongs.adapter as InProgressZenlarelAdapter).setStep(it)

            // Scroll to the top of the recycler view so the user start from the top
            binding.listZipalongs.smoothScrollToPosition(0)

            if (it == TripProgressBar.STEP_PICKUP) {
                supportActionBar?.title = getString(R.string.zp_pickup)

                binding.listZipalongs.visibility = View.VISIBLE
                binding.textHeading.setText(R.string.zp_indicate_picked_up_zenlarel)

                if (model.trip.value?.direction == Globals.TO) {
                    binding.containerActionButton.visibility = View.GONE
                    showNavigateToZipalongs()
                } else
                    showNavigateToEvent()

            } else if (it == TripProgressBar.STEP_DROPOFF) {
                supportActionBar?.title = getString(R.string.zp_dropoff)

                binding.listZipalongs.visibility = View.VISIBLE
                binding.textHeading.setText(R.string.zp_indicate_dropped_off_zenlarel)

                if (model.trip.value?.direction == Globals.FROM)
                    showNavigateToZipalongs()
                else
                    showNavigateToEvent()

            } else if (it == TripProgressBar.STEP_END) {

                sendBroadcast(Intent("endTripReminder"))

                supportActionBar?.title = getString(R.string.zp_end_trip)

                binding.textHeading.setText(R.string.zp_end_trip_message)
                // At the end step the list is hidden and the action button ends the trip.
                binding.containerActionButton.visibility = View.VISIBLE
                binding.listZipalongs.visibility = View.GONE

                binding.buttonAction.text = getString(R.string.zp_end_trip)

                // This replaces any click listener the navigate helpers put on the same button
                // during an earlier step.
                binding.buttonAction.setOnClickListener {
                    // The stop broadcast is sent before the end-trip request. Tracking starts
                    // again if the request fails or the server is not reached.
                    sendBroadcast(Intent("stop"))

                    model.endTrip(this, object : NetworkResponseListener<Boolean> {
                        override fun failure(code: Int, errorMessage: String?) {
                            resumeTrackingAfterEndTripFailure()

                            AlertDialog.Builder(this@InProgressTripActivity, R.style.ZPAlertDialog)
                                .setMessage(errorMessage)
                                .setPositiveButton(getString(R.string.zp_ok), null)
                                .show()
                        }

                        override fun success(code: Int, data: Boolean) {
                            // The screen closes only when the server confirms the trip ended.
                            // Otherwise it stays on the end step.
                            if (data) {
                                setResult(Globals.RESULT_REFRESH)
                                finish()
                            }
                        }

                        override fun notReached() {
                            resumeTrackingAfterEndTripFailure()

                            Toast.makeText(
                                this@InProgressTripActivity,
                                getString(R.string.zp_server_error),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        override fun isLoading(isLoading: Boolean) {
                            onLoading(isLoading)
                        }
                    })
                }

            }
        }

        allocations = ArrayList()

        var allAllocationsPickedUp = true
        var allAllocationsDroppedOff = true

        var allAllocationsNotPickedUp = true

        val bookings = model.trip.value?.bookings ?: ArrayList()

        for (booking in bookings) {
            for (allocation in booking.allocations) {

                // only use accepted allocations
                if (allocation.approval == Globals.APPROVAL_ACCEPTED) {
                    allocations.add(allocation)

                    // For the pickup decision, an allocation counts as handled once it is picked
                    // up, not picked up or already dropped off.
                    if (allocation.status != Globals.APPROVAL_STATUS_PICKED_UP && allocation.status != Globals.APPROVAL_STATUS_NOT_PICKED_UP && allocation.status != Globals.APPROVAL_STATUS_DROPPED_OFF)
                        allAllocationsPickedUp = false

                    if (allocation.status != Globals.APPROVAL_STATUS_DROPPED_OFF)
                        allAllocationsDroppedOff = false

                    if (allocation.status != Globals.APPROVAL_STATUS_NOT_PICKED_UP)
                        allAllocationsNotPickedUp = false
                }
            }
        }

        // if not all the allocations have been either picked up or not been picked
        // allow the user to still indicate whether the allocations have been picked up or not
        if (!allAllocationsPickedUp && !allAllocationsDroppedOff)
            // Examples: one accepted allocation still pending gives step 1. A mix of picked up,
            // not picked up and dropped off, with at least one not dropped off, gives step 2. All
            // not picked up, all dropped off, or no accepted allocations at all give step 3.
            model.currentStep.value = TripProgressBar.STEP_PICKUP
        // if all the allocations have been picked up or not been picked but not all have been dropped off
        else if (allAllocationsPickedUp && !allAllocationsDroppedOff && !allAllocationsNotPickedUp)
            model.currentStep.value = TripProgressBar.STEP_DROPOFF
        // otherwise go to the end of the trip
        else
            model.currentStep.value = TripProgressBar.STEP_END

        // sort the allocations based on the distance to the destination
        allocations.sortWith(compareBy { allocation -> allocation.metersToDestination })
        // The field now points at a fresh copy of the sorted list. That copy is what the adapter
        // receives and what the navigate button reads when it is clicked.
        allocations = ArrayList(allocations)

        adapter = InProgressZenlarelAdapter(
            this,
            model.trip.value,
            model.currentStep.value ?: TripProgressBar.STEP_PICKUP, // a default of STEP_PICKUP because adapter does not have to handle null
            allocations,
            object : InProgressZenlarelAdapter.OnAllocationTrackingChangeListener {
                override fun acceptAllocation(
                    id: UUID?,
                    position: Int,
                    allAllocationsTracked: Boolean
                ) {
                    // Treat positive changes for pick up and drop off differently

                    if ((model.currentStep.value ?: TripProgressBar.STEP_PICKUP) == TripProgressBar.STEP_PICKUP)
                        pickUpAllocation(
                            id!!,
                            position,
                            allAllocationsTracked,
                            true,
                            null
                        )
                    else
                        dropOffAllocation(id!!, position, allAllocationsTracked)
                }

                override fun rejectAllocation(
                    id: UUID?,
                    position: Int,
                    allAllocationsTracked: Boolean,
                    reason: String
                ) {
                    // Treat negative changes for pick up and drop off differently
                    // Negative value can only be not picked up and can only occure during pick up

                    if ((model.currentStep.value ?: TripProgressBar.STEP_PICKUP) == TripProgressBar.STEP_PICKUP)
                        pickUpAllocation(
                            id!!,
                            position,
                            allAllocationsTracked,
                            false,
                            reason
                        )
                }
            })

        val layoutManager = LinearLayoutManager(this)
        binding.listZipalongs.layoutManager = layoutManager
        binding.listZipalongs.adapter = adapter
    }

    /** Start a service to track the users location
     * @param track If true, it will track the users location
     * @param step The current step in the trip meaning pick up, drop off, or end trip
     */
    private fun startLocationTracking(track: Boolean, step: Int) {
        // Calling startService on a running service delivers this new intent to it. Each call
        // therefore updates the track flag and step instead of starting a second service.
        val trackingService = Intent(this, TrackingService::class.java)
        trackingService.putExtra("TRIP", model.trip.value)
        trackingService.putExtra("TRACK", track)
        trackingService.putExtra("CURRENT_STEP", step)
        startService(trackingService)
    }

    private fun resumeTrackingAfterEndTripFailure() {
        val granted = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        startLocationTracking(granted, model.currentStep.value ?: TripProgressBar.STEP_END)
    }

    /** Comes under pick up or drop off
     * Show a button that makes it more convienient to navigate to the event
     */
    private fun showNavigateToEvent() {
        binding.containerActionButton.visibility = View.VISIBLE
        binding.buttonAction.text = getString(R.string.zp_navigate_to_event)
        binding.buttonAction.setOnClickListener {
            val gmmIntentUri =
                Uri.parse(String.format("geo:0,0?q=%s", Uri.encode(model.trip.value?.destinationAddress)))
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(mapIntent)
        }
    }

    /** Comes under pick up or drop off
     * Show a button that makes it more convienient to navigate to all zenlarel end addresses
     */
    private fun showNavigateToZipalongs() {
        binding.containerActionButton.visibility = View.VISIBLE
        binding.buttonAction.text = getString(R.string.zp_navigate_to_all_zipalongs)

        val sharedPreferences = SharedPreferencesManager(this)
        val user = Gson().fromJson(
            sharedPreferences.getValueString(SharedPreferencesManager.USER),
            User::class.java
        )
        binding.buttonAction.setOnClickListener {
            var i = 0
            var uri = "https://www.google.com/maps/dir/?api=1&waypoints="
            val addedPlaceIDs = ArrayList<String>()

            // keep track of end addresses added to avoid adding multiple pickups or drop offs for the same end address
            for (allocation in allocations) {
                // Allocations that share a place id are added to the route once, so one stop
                // covers everyone with the same end address.
                if (!addedPlaceIDs.contains(allocation.googlePlaceId)) {
                    // A comma separates each place from the one added before it.
                    if (addedPlaceIDs.isNotEmpty())
                        uri += ","
                    uri += Uri.encode(allocation.address)
                    // A null googlePlaceId throws here.
                    addedPlaceIDs.add(allocation.googlePlaceId!!)
                }
                i++
            }
            uri += "&travelmode=driving&dir_action=navigate"
            // Each address is percent-encoded when it is added. Any remaining spaces are
            // percent-encoded here.
            val gmmIntentUri = Uri.parse(uri.replace(" ", "%20"))
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            startActivity(mapIntent)
        }
    }

    /** Comes under pick up
     * This method will be called when the current status of the allocation changed on the UI
     * @param id The id of allocation whose status has been changed by the user
     * @param position The adapter position of the allocation changed by the user
     * @param allAllocationsTracked True if all the allocations currently in the recycler view
     * has some value for status and False if still any of the allocations has not been added value
     * to the status.
     * This value acts like a switch in interface to determine if the activity must continue and move
     * to next processes like moving to the next stage of the trip after this customisation has happened
     * or it must do nothing
     * @param pickedUp Determine if the allocation as picked up or not
     * @param reason The reason the zenlarel was not picked up
     */
    private fun pickUpAllocation(
        id: UUID,
        position: Int,
        allAllocationsTracked: Boolean,
        pickedUp: Boolean,
        reason: String?
    ) {
        val data = PickupAllocationRequest()
        // The request holds the inverse of pickedUp
        data.notPickedUp = !pickedUp
        data.reason = reason

        model.pickUpAllocation(this, id, data, object : NetworkResponseListener<Boolean> {
            override fun failure(code: Int, errorMessage: String?) {
                // Reset the user action as their action on the UI
                // was not recorded on the back-end
                adapter.resetPickupValue(position)

                AlertDialog.Builder(this@InProgressTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun success(code: Int, data: Boolean) {

                // A false reply is treated like a failure: the user's choice is reverted on
                // screen.
                if (!data) {
                    adapter.resetPickupValue(position)

                    Toast.makeText(
                        this@InProgressTripActivity,
                        getString(R.string.zp_zenlarel_pickup_failed),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Only the reply for the last untracked allocation moves the step. Earlier
                    // successful replies leave the current step unchanged.
                    if (allAllocationsTracked) {
                        // The jump assumes the step numbers run consecutively in pickup, dropoff,
                        // end order. From pickup, adding 2 lands on the end step and adding 1
                        // lands on dropoff.
                        val step = if (adapter.isAllAllocationsNotPickedUp())
                            2   // All allocations has been tracked as not picked up so skip the dropoff screen and go to end trip screen
                        else
                            1   // There is still at-least one zenlarel has been picked up to go to drop off page

                        // move user to the drop off or end trip page
                        model.currentStep.value = (model.currentStep.value ?: TripProgressBar.STEP_PICKUP) + step
                    }
                }
            }

            override fun notReached() {
                adapter.resetPickupValue(position)

                Toast.makeText(
                    this@InProgressTripActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }
        })
    }

    /** Comes under drop off
     * @param id Id of the allocation that has been indicated as dropped off
     * @param position The position of the allocation, indicated as dropped off,
     * in the recycler view
     * @param allAllocationsTracked True if all the allocations currently in the recycler view
     * has some value for status and False if still any of the allocations has not been added value
     * to the status.
     * This value acts like a switch in interface to determine if the activity must continue and move
     * to next processes like moving to the next stage of the trip after this customisation has happened
     * or it must do nothing
     */
    private fun dropOffAllocation(id: UUID, position: Int, allAllocationsTracked: Boolean) {
        model.dropOffAllocation(this, id, object : NetworkResponseListener<Boolean> {
            override fun failure(code: Int, errorMessage: String?) {
                // Reset the user action as their action on the UI
                // was not recorded on the back-end
                adapter.resetDropoffValue(position)

                AlertDialog.Builder(this@InProgressTripActivity, R.style.ZPAlertDialog)
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.zp_ok), null)
                    .show()
            }

            override fun success(code: Int, data: Boolean) {

                // A false reply reverts the dropoff mark, the same way as for pickups.
                if (!data) {
                    adapter.resetDropoffValue(position)

                    Toast.makeText(
                        this@InProgressTripActivity,
                        getString(R.string.zp_zenlarel_dropoff_failed),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    if (allAllocationsTracked) {
                        val current = model.currentStep.value

                        // move user to the end trip page
                        model.currentStep.value = (model.currentStep.value ?: TripProgressBar.STEP_PICKUP) + 1
                    }
                }
            }

            override fun notReached() {
                adapter.resetDropoffValue(position)

                Toast.makeText(
                    this@InProgressTripActivity,
                    getString(R.string.zp_server_error),
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun isLoading(isLoading: Boolean) {
                onLoading(isLoading)
            }
        })

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            PERMISSIONS_LOCATION -> {
                val analytics = FirebaseAnalytics.getInstance(this)

                // If request is cancelled, the result arrays are empty.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    analytics.logEvent("zp_tracking_driver_permission_given", null)

                    // if they accepted then we can can continue tracking the location
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                        startLocationTracking(true, model.currentStep.value ?: TripProgressBar.STEP_PICKUP)
                } else {
                    // If they are not allowing us to track their location then
                    // start the service without location tracking.
                    analytics.logEvent("zp_tracking_driver_permission_denied", null)

                    startLocationTracking(false, model.currentStep.value ?: TripProgressBar.STEP_PICKUP)
                }
            }
        }
    }

    /** Show a dialog to allow user to grant permission or not */
    fun checkLocationPermission(): Boolean {
        // Returns false straight away while the dialog is still open, so tracking first starts
        // with track set to false. A grant later restarts it through onRequestPermissionsResult.
        // Choosing the negative button leaves tracking off.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val dialog = AlertDialog.Builder(this)
                .setTitle(getString(R.string.zp_location_premissions_title))
                .setMessage(getString(R.string.zp_location_premissions_message))
                .setPositiveButton(getString(R.string.zp_share_my_location)) { dialog, button ->
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        PERMISSIONS_LOCATION
                    )
                }
                .setNegativeButton(R.string.zp_no, null)
                .create()

            dialog.show()

            return false
        }

        return true
    }
}
