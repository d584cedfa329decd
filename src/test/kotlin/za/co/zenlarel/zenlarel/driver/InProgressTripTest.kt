/*
 * Drives the in-progress trip screen against the test backend, checking each stage through the
 * intents it sends to the tracking service and the statuses the backend stores. startedTrip builds
 * the shared fixture: a signed-in driver, a trip a minute ahead with a rider booked, the booking
 * accepted, the trip started and fine location granted, and then the trip as the repository
 * returns it. Each test launches the screen with that trip. Robolectric records started services
 * in order, so each nextStartedService call consumes one intent, while peekNextStartedService lets
 * a test wait for the next intent without consuming it.
 */
package za.co.zenlarel.zenlarel.driver

import android.Manifest
import android.app.AlertDialog
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.InProgressTripActivity
import za.co.zenlarel.zenlarel.activities.LiveTrackingActivity
import za.co.zenlarel.zenlarel.models.DrivingTrip
import za.co.zenlarel.zenlarel.repositories.DriverAllocationRepository
import za.co.zenlarel.zenlarel.repositories.DriverTripRepository
import za.co.zenlarel.zenlarel.services.TrackingService

/** Driving a started trip: pick-up, drop-off and the end, with the car's position tracked for the riders. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
class InProgressTripTest : DriverSession() {

    private fun startedTrip(): DrivingTrip {
        val driver = signIn(DRIVER)
        val trip = trip(vehicle(driver.organisations[0]), Date(System.currentTimeMillis() + 60_000))
        book(trip.id!!, RIDER, DRIVER)
        // The booking made above is read back from the backend's first trip and its first
        // allocation, and accepted through the driver repository, so the screen later shows it as
        // the row at list position 0.
        call<Boolean> { DriverAllocationRepository(app).acceptAllocation(backend.trips.trips[0].allocations[0].id, it) }
        call<Boolean> { DriverTripRepository(app).startTrip(trip.id, it) }
        // Granted on the application before any screen launches, so the screens find fine location
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        return call<DrivingTrip> { DriverTripRepository(app).getDrivingTrip(trip.id, it) }!!
    }

    @Test
    fun theDriverPicksUpAndDropsOffTheRiderThenEndsTheTrip() {
        val trip = startedTrip()
        val screen = launch(InProgressTripActivity::class.java, Intent().putExtra("TRIP", trip))
        val list = screen.findViewById<RecyclerView>(R.id.list_zipalongs)

        // Launching the screen starts the tracking service once, at step 1, before any rider is
        // handled.
        assertEquals(1, step(shadowOf(app).nextStartedService))
        // The row's button first records the pick-up; the backend status changes asynchronously,
        // so the test polls with until before reading the next service start.
        list.getChildAt(0).findViewById<View>(R.id.button_accept).performClick()
        until { backend.trips.trips[0].allocations[0].status == "picked_up" }
        // Peeks without consuming, so the nextStartedService below returns this new intent instead
        // of null.
        until { shadowOf(app).peekNextStartedService() != null }
        assertEquals(2, step(shadowOf(app).nextStartedService))

        // Pressing the same row's button again now records the drop-off and moves the service to
        // step 3.
        list.getChildAt(0).findViewById<View>(R.id.button_accept).performClick()
        until { backend.trips.trips[0].allocations[0].status == "dropped_off" }
        until { shadowOf(app).peekNextStartedService() != null }
        assertEquals(3, step(shadowOf(app).nextStartedService))

        // Once every rider has been dropped off, the action button carries the end-trip label;
        // pressing it ends the trip on the server and finishes the screen.
        val end = screen.findViewById<Button>(R.id.button_action)
        assertEquals(screen.getString(R.string.zp_end_trip), end.text.toString())
        end.performClick()
        until { screen.isFinishing }
        assertEquals("completed", backend.trips.trips[0].status)
    }

    @Test
    fun aPositionTheTrackingServiceWritesReachesTheRidersLiveTracking() {
        val trip = startedTrip()
        launch(InProgressTripActivity::class.java, Intent().putExtra("TRIP", trip))
        // Starts the service from the intent the screen sent, so it runs with the trip's extras;
        // startCommand passes flags 0 and start id 1.
        Robolectric.buildService(TrackingService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val rider = launch(LiveTrackingActivity::class.java, Intent().putExtra("TRIP_ID", trip.id.toString()))

        val fix = Location(LocationManager.GPS_PROVIDER)
        fix.latitude = -33.9035
        fix.longitude = 18.4112
        fix.time = 1_700_000_000_000L
        // The fix goes in through the platform LocationManager shadow, which
        // ShadowLocationServices routes to the fused-client callback inside the running tracking
        // service.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        val shown = rider.findViewById<TextView>(R.id.text_last_updated)
        until { shown.text.isNotEmpty() }
        // The expected text uses the fix's own timestamp as HH:mm:ss in the default time zone, so
        // the rider screen must show when the position was taken, not when it arrived.
        val time = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(Date(fix.time))
        assertEquals(rider.getString(R.string.zp_last_updated_at_s, time), shown.text.toString())
    }

    @Test
    fun anEndTheServerRefusesKeepsTrackingAndSaysWhy() {
        // No rider is booked here, unlike in startedTrip, so the trip has no allocation to pick
        // up.
        val driver = signIn(DRIVER)
        val created = trip(vehicle(driver.organisations[0]), Date(System.currentTimeMillis() + 60_000))
        call<Boolean> { DriverTripRepository(app).startTrip(created.id, it) }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val trip = call<DrivingTrip> { DriverTripRepository(app).getDrivingTrip(created.id, it) }!!
        val screen = launch(InProgressTripActivity::class.java, Intent().putExtra("TRIP", trip))
        // With no riders, the screen starts the service directly at step 3, the step the first
        // test reaches only after the drop-off.
        assertEquals(3, step(shadowOf(app).nextStartedService))
        // Ends the trip outside the screen, so the screen's own end request finds a trip no longer
        // in progress and the server refuses it.
        call<Boolean> { DriverTripRepository(app).endTrip(trip.id, it) }

        screen.findViewById<Button>(R.id.button_action).performClick()
        until { shadowOf(app).peekNextStartedService() != null }
        // After the refusal, the screen starts the service again at step 3, so tracking goes on.
        assertEquals(3, step(shadowOf(app).nextStartedService))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog shows the server's refusal message as the server sent it.
        assertEquals("Only a trip in progress can end", shadowOf(dialog).message.toString())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theTrackingServiceRestartedWithoutItsIntentStaysUp() {
        // Built without a start intent, as happens when the system restarts a sticky service;
        // onStartCommand must accept the null intent and still return START_STICKY.
        val service = Robolectric.buildService(TrackingService::class.java).create().get()
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1))
        service.onDestroy()
    }

    /**
     * Returns CURRENT_STEP, or 0 when the extra is absent, and first asserts that the intent
     * targets TrackingService, so an intent for another service fails the test instead of passing
     * as step 0.
     */
    private fun step(service: Intent) = service.getIntExtra("CURRENT_STEP", 0).also {
        assertEquals(TrackingService::class.java.name, service.component!!.className)
    }

    companion object {
        const val DRIVER = "+27821110011"
        const val RIDER = "+27821110012"
    }
}
