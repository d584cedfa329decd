/*
 * Drives the ask-for-a-ride screen end to end under Robolectric. A member signs in and opens
 * CreateRiderRequestActivity for their first organisation, types a description and taps Next. The
 * test then checks that the session's backend holds one request with that text under the member's
 * rider id, and that the done step's button finishes the activity. The @After step stops the
 * session and then Koin, whose global context would otherwise stay up into the next test.
 */
package za.co.zenlarel.zenlarel.rider

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.ZenlarelSession.Companion.waitFor
import za.co.zenlarel.zenlarel.activities.CreateRiderRequestActivity
import za.co.zenlarel.zenlarel.fragments.createRiderRequest.CRRDoneFragment

@RunWith(RobolectricTestRunner::class)
class RiderRequestTest {
    private val session = ZenlarelSession()

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    @Test
    fun askForARide() {
        val organisation = session.signIn("+27821250001").organisations[0]
        val intent = Intent(session.context, CreateRiderRequestActivity::class.java)
            .putExtra("ORGANISATION_ID", organisation.id.toString())
        val activity = Robolectric.buildActivity(CreateRiderRequestActivity::class.java, intent).setup().get()
        // The form is only used once the organisations spinner has loaded and holds exactly one
        // entry.
        waitFor { activity.findViewById<Spinner>(R.id.spinner_organisations)?.adapter?.count == 1 }

        val next = activity.findViewById<View>(R.id.button_next)
        // The form opens with Next disabled while the description is empty.
        assertTrue(!next.isEnabled)
        activity.findViewById<EditText>(R.id.edit_description).setText("To the stadium on Saturday at 2")
        next.performClick()
        // Both conditions must hold: the request must reach the backend, and the wizard must have
        // replaced its "bookTrip" fragment with the done step.
        waitFor { session.backend.riderRequests.isNotEmpty() && activity.supportFragmentManager.findFragmentByTag("bookTrip") is CRRDoneFragment }
        assertEquals("To the stadium on Saturday at 2", session.backend.riderRequests.single().description)
        // The request is filed under the member's rider id, not the organisation id.
        assertEquals(organisation.riderId, session.backend.riderRequests.single().member.riderId)

        // The done step reuses the button_next id, and clicking it must finish the whole activity.
        activity.supportFragmentManager.findFragmentByTag("bookTrip")!!.requireView().findViewById<View>(R.id.button_next).performClick()
        assertTrue(activity.isFinishing)
    }
}
