/*
 * Checks trip search from the rider's side. Rider.driverOffersTrip has one phone offer a trip to
 * the stadium place, then a second phone signs in and opens SearchTripsActivity for its first
 * organisation. The list holds the trip and a footer row. Picking a destination through the Places
 * autocomplete, whose result the test feeds back by hand, filters the trips. The footer's button
 * opens a rider request for the same organisation, while tapping the trip row opens
 * BookTripActivity with that trip.
 */
package za.co.zenlarel.zenlarel.rider

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.activities.BookTripActivity
import za.co.zenlarel.zenlarel.activities.CreateRiderRequestActivity
import za.co.zenlarel.zenlarel.activities.SearchTripsActivity
import za.co.zenlarel.zenlarel.models.Trip

@RunWith(RobolectricTestRunner::class)
class SearchTripsTest {
    private val session = ZenlarelSession()

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    @Test
    fun findATripByDestinationAndOpenIt() {
        // The offered trip goes to "place-green-point-stadium", the place id the second search
        // below matches.
        val tripId = Rider.driverOffersTrip(session, "+27821270001")
        val organisation = session.signIn("+27821270002").organisations[0]

        // bookTripForOrganisation: the organisation's open trips, then the footer
        val intent = Intent(session.context, SearchTripsActivity::class.java).putExtra("ORGANISATION_ID", organisation.id.toString())
        val activity = Robolectric.buildActivity(SearchTripsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_trips)
        // Two items, the trip and the footer, and both must also be laid out as child views before
        // getChildAt can reach them.
        Rider.settle { list.adapter?.itemCount == 2 && list.childCount == 2 }

        // the destination through the Places screen
        fun destination(place: Place) {
            activity.findViewById<View>(R.id.edit_location).performClick()
            val places = shadowOf(activity).nextStartedActivityForResult
            assertEquals(AutocompleteActivity::class.java.name, places.intent.component!!.className)
            shadowOf(activity).receiveResult(places.intent, Activity.RESULT_OK, Intent().putExtra(Autocomplete.PLACE, place))
        }
        // a destination no trip goes to: no trip listed
        destination(Place("place-rondebosch-common", "Rondebosch Common"))
        Rider.settle { activity.findViewById<android.widget.TextView>(R.id.edit_location).text.toString() == "Rondebosch Common" }
        // No trip goes to Rondebosch Common, so the list is hidden.
        Rider.settle { list.visibility == View.GONE }
        // The adapter still holds one item even when no trip matches: the footer.
        assertEquals(1, list.adapter!!.itemCount)
        destination(Place("place-green-point-stadium", "Green Point Stadium"))
        Rider.settle { activity.findViewById<android.widget.TextView>(R.id.edit_location).text.toString() == "Green Point Stadium" }
        // Switching back to the trip's place brings both rows back and shows the list again.
        Rider.settle { list.adapter?.itemCount == 2 && list.visibility == View.VISIBLE && list.childCount == 2 }

        // Row 1 is the footer; its button opens the rider-request screen carrying the same
        // organisation id.
        list.getChildAt(1).findViewById<View>(R.id.button_request_trip).performClick()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(CreateRiderRequestActivity::class.java.name, request.component!!.className)
        assertEquals(organisation.id.toString(), request.getStringExtra("ORGANISATION_ID"))

        // Row 0 is the trip; tapping it starts booking with the Trip passed as a Serializable
        // under "TRIP".
        list.getChildAt(0).performClick()
        val book = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BookTripActivity::class.java.name, book.intent.component!!.className)
        assertEquals(tripId, (book.intent.getSerializableExtra("TRIP") as Trip).id)
    }
}
