/*
 * Covers a rider's list of their own requests. One request is seeded through
 * RiderRequestRepository and shown by RiderRequestsActivity. Its edit button starts
 * UpdateRiderRequestActivity for a result, and the test builds that screen by hand from the
 * captured intent. The edit is checked in the session's backend. The RESULT_REFRESH result is
 * handed back to the list, which must then show the new text. Finally a confirmed delete archives
 * the request and hides the list. Rider.settle pumps the main looper between steps so asynchronous
 * loads and fragment swaps can land.
 */
package za.co.zenlarel.zenlarel.rider

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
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
import za.co.zenlarel.zenlarel.activities.RiderRequestsActivity
import za.co.zenlarel.zenlarel.activities.UpdateRiderRequestActivity
import za.co.zenlarel.zenlarel.fragments.updateRiderRequest.URRDoneFragment
import za.co.zenlarel.zenlarel.models.RiderRequest
import za.co.zenlarel.zenlarel.repositories.RiderRequestRepository
import za.co.zenlarel.zenlarel.utils.Globals

@RunWith(RobolectricTestRunner::class)
class RiderRequestsTest {
    private val session = ZenlarelSession()

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    @Test
    fun editMyRequestThenDeleteIt() {
        val organisation = session.signIn("+27821290001").organisations[0]
        // Seeding through the repository puts the request in the backend before the list screen
        // ever loads.
        session.call<RiderRequest> { RiderRequestRepository(session.context).createRiderRequest("To the stadium at 2", organisation.riderId, it) }

        val intent = Intent(session.context, RiderRequestsActivity::class.java).putExtra("ORGANISATION_ID", organisation.id.toString())
        val activity = Robolectric.buildActivity(RiderRequestsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.list_requests)
        // Waits until the RecyclerView has actually laid out one row, so getChildAt(0) below has a
        // view to click.
        Rider.settle { list.childCount == 1 }
        // The whole screen text doubles as the failure message, so a miss shows what was on
        // screen.
        assertTrue(Rider.screen(activity), Rider.screen(activity).contains("To the stadium at 2"))

        // edit: the update screen, then its done step
        list.getChildAt(0).findViewById<View>(R.id.button_edit).performClick()
        // Robolectric only records the intent and launches nothing, so the update activity is
        // built from this same intent on the next lines.
        val edit = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UpdateRiderRequestActivity::class.java.name, edit.intent.component!!.className)
        val update = Robolectric.buildActivity(UpdateRiderRequestActivity::class.java, edit.intent).setup().get()
        // The form fragment is attached after setup returns, so the test waits until its view
        // exists.
        Rider.settle { update.supportFragmentManager.findFragmentByTag("updateRiderRequest")?.view != null }
        val form = update.supportFragmentManager.findFragmentByTag("updateRiderRequest")!!.requireView()
        assertEquals("To the stadium at 2", form.findViewById<EditText>(R.id.edit_description).text.toString())
        form.findViewById<EditText>(R.id.edit_description).setText("To the stadium at 3")
        form.findViewById<View>(R.id.button_update).performClick()
        // The done step replaces the form under the same "updateRiderRequest" tag, so the cast
        // succeeds only once that swap has happened.
        Rider.settle { (update.supportFragmentManager.findFragmentByTag("updateRiderRequest") as? URRDoneFragment)?.view != null }
        assertEquals("To the stadium at 3", session.backend.riderRequests.single().description)
        update.supportFragmentManager.findFragmentByTag("updateRiderRequest")!!.requireView().findViewById<View>(R.id.button_next).performClick()
        assertTrue(update.isFinishing)

        // back on the list, refreshed as the update screen asks
        assertEquals(Globals.RESULT_REFRESH, shadowOf(update).resultCode)
        // The update screen's result is handed to the list by hand, because the two activities are
        // not linked under Robolectric. The list must then reload and show the edited text.
        shadowOf(activity).receiveResult(edit.intent, Globals.RESULT_REFRESH, null)
        Rider.settle { Rider.screen(activity).contains("To the stadium at 3") }

        // delete, confirmed in the dialog
        list.getChildAt(0).findViewById<View>(R.id.button_delete).performClick()
        Rider.tapDialog(DialogInterface.BUTTON_POSITIVE)
        // Deleting the only request leaves the list empty, and the screen then hides the
        // RecyclerView (GONE).
        Rider.settle { list.visibility == View.GONE }
        // Delete archives the request rather than removing it; it stays in the backend with
        // archived set.
        assertTrue(session.backend.riderRequests.single().archived)
    }
}
