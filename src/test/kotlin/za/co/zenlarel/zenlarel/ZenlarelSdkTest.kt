/*
 * Uses the lift club through its Zenlarel entry points as a host app does, against the stub
 * backend that each test's ZenlarelSession starts. The first test constructs Zenlarel with a
 * configuration, which is expected to set up Places, save the phone number and register an
 * installation. It then signs in, passes a new push token, reads two counts, round-trips a profile
 * change and logs out. The second test tells a lift club push apart from another message and
 * checks the notification handleFcmMessage posts and the activity its intent names.
 */
package za.co.zenlarel.zenlarel

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.android.libraries.places.api.Places
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import za.co.zenlarel.zenlarel.ZenlarelSession.Companion.waitFor
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.models.ZenlarelConfig
import za.co.zenlarel.zenlarel.sdk.Zenlarel
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/** The lift club as a host app uses it: setting up, signing in and out, the profile, counts and pushes. */
@RunWith(RobolectricTestRunner::class)
class ZenlarelSdkTest {
    private val session = ZenlarelSession()
    private val context = session.context

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    @Test
    fun theHostSetsUpSignsInCountsUpdatesTheProfileAndSignsOut() {
        // The configuration is positional; of its values, the phone number and install-1 are
        // checked below.
        Zenlarel(context, ZenlarelConfig("relay-android", "relay-secret", "+27821230002", null, "Thandi", "Mokoena",
            "", null, null, "install-1", "fcm-1", null, "https://relay.example/lift", "maps-key"))
        assertTrue(Places.isInitialized())
        assertEquals("+27821230002", session.prefs.getValueString(SharedPreferencesManager.PHONE_NUMBER))
        assertFalse(Zenlarel.isLoggedIn(context))
        assertFalse(Zenlarel.isStagingMode(context))
        // The installation is registered in the background, so the test waits until the backend
        // holds exactly one.
        waitFor { session.backend.installations.size == 1 }
        assertEquals("install-1", session.backend.installations.values.single().fields.get("third_party_installation_id").asString)

        val organisation = session.signIn("+27821230002").organisations[0]
        assertTrue(Zenlarel.isLoggedIn(context))
        Zenlarel.setFCMToken(context, "fcm-2")
        // The new token is expected to reach that same single installation, so its fields are
        // searched as text for fcm-2.
        waitFor { session.backend.installations.values.single().fields.toString().contains("fcm-2") }

        // No trips or rider requests exist yet, so both counts are 0. A failed count gives null,
        // which fails the assertion.
        assertEquals(0, count { Zenlarel.getNumTrips(context, organisation.id, null, null, null, null, null, it) })
        assertEquals(0, count { Zenlarel.getNumRiderRequests(context, organisation.id, null, it) })

        // Reads the profile, changes the passphrase and saves it; the backend's only user must
        // then hold the new value.
        val user = session.call<User> { Zenlarel.getProfile(context, it) }.data!!
        user.passphrase = "blue kite"
        session.call<User> { Zenlarel.updateProfile(context, user, null, it) }
        assertEquals("blue kite", session.backend.users.values.single().passphrase)

        Zenlarel.logout(context)
        assertFalse(Zenlarel.isLoggedIn(context))
    }

    @Test
    fun aLiftClubPushPostsANotificationThatOpensItsScreen() {
        val push = RemoteMessage.Builder("relay").setData(mapOf("title" to "Trip cancelled", "body" to "Your driver cancelled",
            "zenlarel" to """{"type":"RIDER_TRIP_CANCELLED","trip_id":"${UUID.randomUUID()}"}""")).build()
        val other = RemoteMessage.Builder("relay").setData(mapOf("title" to "Notice")).build()
        // Only the push carrying a zenlarel entry counts as the lift club's.
        assertTrue(Zenlarel.isZenlarelNotification(push))
        assertFalse(Zenlarel.isZenlarelNotification(other))

        Zenlarel.handleFcmMessage(context, push, Intent(context, javaClass))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Trip cancelled", shadowOf(posted).contentTitle)
        // savedIntent is the intent inside the PendingIntent, so its target can be checked without
        // sending it.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals("za.co.zenlarel.zenlarel.activities.BookedTripActivity", opens.component!!.className)
    }

    /**
     * Wraps a count listener: onSuccess stores the count, onFail leaves null, and both set done so
     * waitFor can return.
     */
    private fun count(start: (Zenlarel.GetCountListener) -> Unit): Int? {
        var result: Int? = null
        var done = false
        start(object : Zenlarel.GetCountListener {
            override fun onFail(errorMessage: String?) { done = true }
            override fun onSuccess(count: Int) { result = count; done = true }
        })
        waitFor { done }
        return result
    }
}
