/*
 * Checks that a rider's booking appears on the booked-trips screen and opens, and that a cancelled
 * booking is labelled as such. In each test a driver first offers a trip on the session, and
 * riderBooks signs in a second number and books that trip for that rider. The screen loads the
 * organisations into a spinner and the month's trips into a list, so the tests wait on both before
 * tapping or reading.
 */
package za.co.zenlarel.zenlarel.rider

import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ZenlarelTrips
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.activities.BookedTripActivity
import za.co.zenlarel.zenlarel.activities.MyBookedTripsActivity
import za.co.zenlarel.zenlarel.repositories.RiderTripRepository
import za.co.zenlarel.zenlarel.requestObjects.BookTripRequest

@RunWith(RobolectricTestRunner::class)
class MyBookedTripsTest {
    private val session = ZenlarelSession()

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    /** A second member books the trip for himself, picked up at Rondebosch Common. */
    private fun riderBooks(tripId: UUID) {
        session.signIn("+27821280002")
        val request = BookTripRequest()
        request.includeRider = true
        request.riderGooglePlaceId = "place-rondebosch-common"
        // includeRider books the seat for the signed-in member, with the pickup given as a place
        // id.
        session.call<Boolean> { RiderTripRepository(session.context).bookTrip(tripId, request, it) }
    }

    @Test
    fun myBookingThisMonthOpensTheBooking() {
        // a trip tomorrow, or today's last day of the month stays inside the month shown
        val calendar = Calendar.getInstance()
        // On the month's last day the trip is offered for today, since tomorrow would fall in the
        // next month; on any other day it is offered for tomorrow.
        val days = if (calendar[Calendar.DAY_OF_MONTH] == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) 0 else 1
        // today's noon trip is still to come for the server, whose clock then reads the day's start
        if (days == 0) session.backend.clock = { System.currentTimeMillis() / 86_400_000L * 86_400_000L }
        // When days is 0, the backend clock was set above to the current millisecond count divided
        // and multiplied by 86_400_000, one day, which truncates it to UTC midnight; for example,
        // 129_600_000 becomes 86_400_000.
        val tripId = Rider.driverOffersTrip(session, "+27821280001", days = days)
        riderBooks(tripId)

        val activity = Robolectric.buildActivity(MyBookedTripsActivity::class.java).setup().get()
        // The spinner holds a single entry, the trip's organisation.
        Rider.settle { activity.findViewById<Spinner>(R.id.spinner_organisations).adapter?.count == 1 }
        val list = activity.findViewById<RecyclerView>(R.id.list_trips)
        // A row counts as bound once its tag is set, and only then does the click below open the
        // trip.
        Rider.settle { list.childCount > 0 && list.getChildAt(0).tag != null }

        list.getChildAt(0).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(BookedTripActivity::class.java.name, opened.component!!.className)
        assertEquals(tripId.toString(), opened.getStringExtra("TRIP_ID"))
    }

    @Test
    fun aCancelledBookingSaysSo() {
        val tripId = Rider.driverOffersTrip(session, "+27821280001")
        riderBooks(tripId)
        // The status is changed directly on the backend's stored trip, with no app call involved.
        session.backend.trips.trips.single { it.id == tripId }.status = ZenlarelTrips.CANCELLED

        val activity = Robolectric.buildActivity(MyBookedTripsActivity::class.java).setup().get()
        // The test passes once the screen's text shows the cancelled label.
        Rider.settle { "Cancelled" in Rider.screen(activity) }
    }
}
