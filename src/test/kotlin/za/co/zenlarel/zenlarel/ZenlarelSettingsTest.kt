/*
 * Signs a user in, opens the settings screen under Robolectric and checks three things: the
 * communities list shows the backend's first organisation, the profile and payment buttons start
 * their screens, and the logout button signs the user out and closes the screen. The single test
 * waits on the list before it reads any row. After each test, the session and Koin are shut down
 * so that the next test starts fresh.
 */
package za.co.zenlarel.zenlarel

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.zenlarel.zenlarel.ZenlarelSession.Companion.waitFor
import za.co.zenlarel.zenlarel.activities.PaymentActivity
import za.co.zenlarel.zenlarel.activities.ProfileActivity
import za.co.zenlarel.zenlarel.activities.SettingsActivity
import za.co.zenlarel.zenlarel.sdk.Zenlarel

/** The lift club's settings: the communities the user belongs to, the screens it leads to, and signing out. */
@RunWith(RobolectricTestRunner::class)
class ZenlarelSettingsTest {
    /**
     * Each test instance gets its own session, and the context used to build intents comes from
     * it.
     */
    private val session = ZenlarelSession()
    private val context = session.context

    @After
    fun stop() {
        session.stop()
        // Koin's context is global, so stopping it here lets the next test's set-up start Koin
        // again.
        stopKoin()
    }

    @Test
    fun settingsListTheCommunitiesOpenTheProfileAndPaymentAndSignOut() {
        // The user is signed in before the screen is built, so the screen loads that user's
        // communities.
        session.signIn("+27821230003")
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java)).setup().get()
        val list = settings.findViewById<RecyclerView>(R.id.list_communities)
        // A missing adapter counts as zero items, so this keeps waiting until the list has been
        // bound and filled.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // Robolectric does not lay out this list by itself, so it is measured exactly at 1000 by
        // 2000 and laid out. Without this, no view holder exists for position 0 and the `!!` below
        // would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        val name = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text_organisation)
        // This assumes the list shows the organisations in the backend's order.
        assertEquals(session.backend.organisations[0].name, name.text.toString())

        settings.findViewById<View>(R.id.button_profile).performClick()
        // `nextStartedActivity` takes the intent off the shadow's queue, so the payment check
        // below sees the next start and not this one again.
        assertEquals(ProfileActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.findViewById<View>(R.id.button_payment).performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        settings.findViewById<View>(R.id.button_logout).performClick()
        // Logging out clears the signed-in state that the SDK reports and finishes the settings
        // screen.
        assertFalse(Zenlarel.isLoggedIn(context))
        assertTrue(settings.isFinishing)
    }
}
