/*
 * Drives one driver's trip screen on top of DriverSession, with trips, bookings and acceptances
 * set up through the repositories. The first test, for a trip starting in a minute, has the driver
 * accept a booking on the riders tab, rename the trip, then start it. The second test, for a trip
 * two days out, checks that start is disabled with a message and cancels the trip with a reason.
 * Fragment views are looked up again on each wait, because they appear only once the screen has
 * loaded.
 */
package za.co.zenlarel.zenlarel.driver

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.DrivingTripActivity
import za.co.zenlarel.zenlarel.activities.InProgressTripActivity
import za.co.zenlarel.zenlarel.activities.UpdateTripActivity
import za.co.zenlarel.zenlarel.fragments.drivingTripInfo.DTIDetailsFragment
import za.co.zenlarel.zenlarel.fragments.drivingTripInfo.DTIZipalongsFragment
import za.co.zenlarel.zenlarel.fragments.updateTrip.UTDoneFragment
import za.co.zenlarel.zenlarel.repositories.DriverAllocationRepository

/** One driving trip: a rider's booking accepted, the trip edited, then started on its day. */
@RunWith(RobolectricTestRunner::class)
class DrivingTripTest : DriverSession() {

    @Test
    fun theDriverAcceptsARiderEditsTheTripAndStartsIt() {
        val driver = signIn(DRIVER)
        // The trip starts 60,000 ms from now, so it is today, and starting it is expected to be
        // allowed.
        val trip = trip(vehicle(driver.organisations[0]), Date(System.currentTimeMillis() + 60_000))
        // `book` signs the rider in and then the driver again, so the screen opens as the driver.
        book(trip.id!!, RIDER, DRIVER)

        val screen = launch(DrivingTripActivity::class.java, Intent().putExtra("TRIP_ID", trip.id.toString()))
        // The lookup is a lambda so that each wait re-reads the fragment's view. It returns null
        // until the fragment is shown.
        val riders = { view<DTIZipalongsFragment>(screen) }
        until { riders()?.findViewById<View>(R.id.button_accept)?.isShown == true }
        // The badge counts the one pending booking.
        assertEquals("1", screen.findViewById<TextView>(R.id.badge).text.toString())

        riders()!!.findViewById<View>(R.id.button_accept).performClick()
        // The test waits until the backend has recorded the acceptance.
        until { backend.trips.trips[0].allocations[0].approval == "accepted" }
        // Once the booking is accepted, its accept and decline buttons are hidden.
        until { riders()?.findViewById<View>(R.id.container_buttons)?.isShown == false }

        shadowOf(screen).clickMenuItem(R.id.action_edit)
        // The edit menu item starts the update screen, which `follow` builds from the intent.
        val edit = follow() as UpdateTripActivity
        until { edit.findViewById<EditText>(R.id.edit_event_name) != null }
        assertEquals("Match day", edit.findViewById<EditText>(R.id.edit_event_name).text.toString())
        edit.findViewById<EditText>(R.id.edit_event_name).setText("Cup final")
        edit.findViewById<View>(R.id.button_update).performClick()
        until { edit.supportFragmentManager.fragments.any { it is UTDoneFragment } }
        // Renaming the event in the update screen changes the trip's description on the server.
        assertEquals("Cup final", backend.trips.trips[0].description)

        val details = view<DTIDetailsFragment>(screen)!!
        assertTrue(details.findViewById<View>(R.id.button_start).isEnabled)
        details.findViewById<View>(R.id.button_start).performClick()
        // Starting must both mark the trip in progress on the server and start the in-progress
        // screen.
        until { backend.trips.trips[0].status == "in_progress" && shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(InProgressTripActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun aTripOnAnotherDayCannotStartAndTheDriverCancelsItWithAReason() {
        val driver = signIn(DRIVER)
        // The trip starts 172,800,000 ms from now, two days away.
        val trip = trip(vehicle(driver.organisations[0]), Date(System.currentTimeMillis() + 2 * 24 * 60 * 60 * 1000L))
        book(trip.id!!, RIDER, DRIVER)
        // The booking is accepted directly through the repository, so the details tab offers start
        // and cancel.
        call<Boolean> { DriverAllocationRepository(app).acceptAllocation(backend.trips.trips[0].allocations[0].id, it) }

        val screen = launch(DrivingTripActivity::class.java, Intent().putExtra("TRIP_ID", trip.id.toString()))
        val details = { view<DTIDetailsFragment>(screen) }
        until { details()?.findViewById<View>(R.id.button_start)?.isShown == true }
        assertFalse(details()!!.findViewById<View>(R.id.button_start).isEnabled)
        // A message explains why start is disabled.
        assertTrue(details()!!.findViewById<View>(R.id.text_start_button_message).isShown)

        details()!!.findViewById<View>(R.id.button_cancel_booking).performClick()
        val reason = ShadowDialog.getLatestDialog() as AlertDialog
        reason.findViewById<EditText>(R.id.edit_reason)!!.setText("Car in for repairs")
        // The reason typed into the dialog is sent with the cancellation.
        reason.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { backend.trips.trips[0].status == "cancelled" }
        assertEquals("Car in for repairs", backend.trips.trips[0].reason)
        // The confirmation that follows is a framework `AlertDialog`, not the AppCompat one, so
        // the test waits for that class to be showing.
        until { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Dismissing the confirmation closes the trip screen.
        assertTrue(screen.isFinishing)
    }

    /**
     * Returns the view of the first fragment of type `T`, or null if there is no such fragment or
     * it has no view yet.
     */
    private inline fun <reified T> view(activity: FragmentActivity): View? =
        activity.supportFragmentManager.fragments.firstOrNull { it is T }?.view

    companion object {
        /**
         * Both tests sign in with the same two numbers, and the driver signs in again after each
         * booking.
         */
        const val DRIVER = "+27821110001"
        const val RIDER = "+27821110002"
    }
}
