/*
 * Checks the rider's live tracking screen without a backend session. The screen starts with no
 * last-updated text and shows a time once a location is written to the realtime database under the
 * trip id and the signed-in user's uid. After an endTracking broadcast it shows a dialog whose
 * neutral button closes the screen with RESULT_REFRESH. The database write runs on its own thread,
 * which is joined before the polling starts.
 */
package za.co.zenlarel.zenlarel.rider

import android.content.Intent
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import za.co.zenlarel.zenlarel.R
import za.co.zenlarel.zenlarel.ZenlarelSession.Companion.waitFor
import za.co.zenlarel.zenlarel.activities.LiveTrackingActivity
import za.co.zenlarel.zenlarel.models.LiveLocation
import za.co.zenlarel.zenlarel.utils.Globals
import android.widget.TextView
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class LiveTrackingTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theDriversPositionShowsUntilTheTripEnds() {
        val context = RuntimeEnvironment.getApplication()
        // A random trip id gives the test a database path no other test uses.
        val tripId = UUID.randomUUID().toString()
        val intent = Intent(context, LiveTrackingActivity::class.java).putExtra("TRIP_ID", tripId)
        val activity = Robolectric.buildActivity(LiveTrackingActivity::class.java, intent).setup().get()
        val lastUpdated = activity.findViewById<TextView>(R.id.text_last_updated)
        // A hidden field or a blank one both count as no position yet.
        assertEquals(View.GONE == lastUpdated.visibility || lastUpdated.text.isEmpty(), true)

        // the driver's TrackingService writes under the trip, as the account both sign in with
        val uid = FirebaseAuth.getInstance().signInWithEmailAndPassword(
            context.getString(R.string.firebase_auth_email), context.getString(R.string.firebase_auth_password)).result.user!!.uid
        // The uid comes from the task's result, read directly, and names the child node under the
        // trip; the thread is joined, so the write has been issued before the polling begins.
        Thread { FirebaseDatabase.getInstance().getReference("$tripId/$uid").setValue(LiveLocation(-33.95, 18.47, 1_700_000_000_000)) }
            .apply { start(); join() }
        waitFor { lastUpdated.visibility == View.VISIBLE }
        // Only the HH:mm:ss shape is checked, since the time shown depends on the time zone.
        assertTrue(lastUpdated.text.toString(), lastUpdated.text.matches(Regex(".*\\d\\d:\\d\\d:\\d\\d.*")))

        // setPackage makes the broadcast explicit, so it is delivered only to this app.
        context.sendBroadcast(Intent("endTracking").setPackage(context.packageName))
        waitFor { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_NEUTRAL).performClick()
        waitFor { activity.isFinishing }
        // Closing after the trip ends leaves RESULT_REFRESH for the screen's caller.
        assertEquals(Globals.RESULT_REFRESH, shadowOf(activity).resultCode)
    }
}
