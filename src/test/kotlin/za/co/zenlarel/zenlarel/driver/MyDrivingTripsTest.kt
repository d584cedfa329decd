/*
 * Checks that the driving-trips screen lists a trip the driver has just created and opens it on a
 * tap. The test waits for the screen's text to show the trip, taps the first row, and then checks
 * the started activity, its TRIP_ID extra and the organisation's name on screen.
 */
package za.co.zenlarel.zenlarel.driver

import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.activities.DrivingTripActivity
import za.co.zenlarel.zenlarel.activities.MyDrivingTripsActivity

/** My driving trips: the month's trips of the organisation, one tapped open. */
@RunWith(RobolectricTestRunner::class)
class MyDrivingTripsTest : DriverSession() {

    @Test
    fun theDriversTripsOfTheMonthAreListedAndOneOpens() {
        val driver = signIn("+27821110021")
        val trip = trip(vehicle(driver.organisations[0]), Date(System.currentTimeMillis() + 60_000))

        val screen = launch(MyDrivingTripsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.list_trips)
        // Polls the rendered text, since the list fills only after an asynchronous load from the
        // backend.
        until { "Match day" in screen(screen) }

        // findViewHolderForAdapterPosition returns null until the row is laid out, which the wait
        // above makes sure of.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(DrivingTripActivity::class.java.name, opened.component!!.className)
        assertEquals(trip.id.toString(), opened.getStringExtra("TRIP_ID"))
        assertTrue(screen(screen).contains(driver.organisations[0].name))
    }
}
