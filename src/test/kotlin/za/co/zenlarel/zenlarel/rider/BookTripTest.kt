/*
 * Books a seat on an offered trip through the booking activity's steps, with a card already stored
 * for the rider. The steps are fragments shown one at a time: Rider.step returns the current one
 * and Rider.settle waits for a condition, so each step is used only after its fragment is in
 * place. The test picks the driver's trip, keeps the prefilled pickup address once a price shows,
 * pays with the stored card, and then checks the backend's single allocation and how the done step
 * exits. The @After method stops the session and Koin, so no dependency graph is left for the next
 * test.
 */
package za.co.zenlarel.zenlarel.rider

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.activities.BookTripActivity
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTAddressFragment
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTDoneFragment
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTPaymentFragment
import za.co.zenlarel.zenlarel.fragments.bookTrip.BTZipalongsFragment
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.repositories.UserRepository
import za.co.zenlarel.zenlarel.utils.Globals

@RunWith(RobolectricTestRunner::class)
class BookTripTest {
    /**
     * Each test instance gets its own session, which holds the test backend and server used
     * throughout.
     */
    private val session = ZenlarelSession()

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    @Test
    fun bookMySeatWithTheCardOnFile() {
        val tripId = Rider.driverOffersTrip(session, "+27821260001", seats = 2)
        val rider = session.signIn("+27821260002")
        // a card on file: the billing stand-in confirms none, so the test puts one there
        session.backend.users[rider.id]!!.apply { cardName = "T Mokoena"; cardLastFourDigits = "4242"; cardAddedAt = System.currentTimeMillis() }
        // Loads the profile, so the app's own copy carries the card set on the backend just above.
        session.call<User> { UserRepository(session.context).getProfile(it) }

        // bookTrip(context, id): the trip by its id
        val intent = Intent(session.context, BookTripActivity::class.java).putExtra("TRIP_ID", tripId.toString())
        val activity = Robolectric.buildActivity(BookTripActivity::class.java, intent).setup().get()
        // Waits until the zipalongs step is showing and its list holds exactly one row, the trip
        // offered above.
        Rider.settle { (Rider.step(activity) as? BTZipalongsFragment)?.view?.findViewById<RecyclerView>(R.id.list_zipalongs)?.childCount == 1 }
        val zipalongs = Rider.step(activity)!!.requireView()
        assertTrue(Rider.screen(activity), Rider.screen(activity).contains("Thandi Mokoena"))
        zipalongs.findViewById<RecyclerView>(R.id.list_zipalongs).getChildAt(0).performClick()
        // Selecting the row enables Next.
        assertTrue(zipalongs.findViewById<View>(R.id.button_next).isEnabled)
        zipalongs.findViewById<View>(R.id.button_next).performClick()

        // pickup at home, with the price estimate
        Rider.settle { Rider.step(activity) is BTAddressFragment && activity.findViewById<TextView>(R.id.text_price).visibility == View.VISIBLE }
        val address = Rider.step(activity)!!.requireView()
        // The pickup address arrives prefilled, and the test keeps it.
        assertTrue(address.findViewById<TextView>(R.id.edit_address).text.isNotEmpty())
        address.findViewById<View>(R.id.button_next).performClick()

        Rider.settle { Rider.step(activity) is BTPaymentFragment }
        val payment = Rider.step(activity)!!.requireView()
        // The payment step shows the stored card's last four digits.
        assertTrue(Rider.screen(activity), Rider.screen(activity).contains("4242"))
        payment.findViewById<View>(R.id.button_next).performClick()

        Rider.settle { Rider.step(activity) is BTDoneFragment }
        // single fails unless exactly one trip with one allocation exists, so a duplicate booking
        // would fail here.
        val allocation = session.backend.trips.trips.single().allocations.single()
        assertEquals("Thandi", allocation.firstName)
        // back from the done step leaves, rather than going back to pay for the trip again
        activity.onBackPressed()
        // Back on the done step finishes the activity.
        assertTrue(activity.isFinishing)
        Rider.step(activity)!!.requireView().findViewById<View>(R.id.button_next).performClick()
        // Next on the done step sets RESULT_FINISH.
        assertEquals(Globals.RESULT_FINISH, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
