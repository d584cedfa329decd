/*
 * Tests the app's push messaging service together with the lift club's stub server, which liftClub
 * starts for each test and stopLiftClub shuts down. One test hands the service a new token and
 * follows it into three places: the preferences, the lift club's installations, and the
 * installation the app registers when a user signs in through the screens. The other test feeds it
 * lift club messages built by message. It checks the notification posted and the screen its tap
 * opens, and that a message without the lift club's data posts nothing.
 */
package za.co.d6.relay.services

import android.app.NotificationManager
import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.d6.aeecommunicator.R
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import za.co.d6.relay.RelayAppSession
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity
import za.co.d6.relay.presentation.fragments.MainFragment
import za.co.zenlarel.zenlarel.ZenlarelSession
import za.co.zenlarel.zenlarel.activities.RiderRequestsActivity

/** The push messaging service: the token kept and handed on, the lift club's messages shown. */
@RunWith(RobolectricTestRunner::class)
class RelayMessagingServiceTest : RelayAppSession() {

    private val liftClub = ZenlarelSession()
    /**
     * The service is created directly, so its callbacks can be called without a real push.
     */
    private val service = Robolectric.buildService(RelayMessagingService::class.java).create().get()

    @After
    fun stopLiftClub() = liftClub.stop()

    @Test
    fun aNewTokenGoesWithTheNextInstallationAndToTheLiftClub() {
        signIn(PHONE)
        // Keeps the backend user but leaves the app signed out, so the sign-in below goes through
        // the screens.
        token = null
        get<SharedPreferencesManager>().clearSharedPreference()

        service.onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", get<SharedPreferencesManager>().getValueString(SharedPreferencesManager.FCM_TOKEN))
        // The token reaches the lift club in the background; the wait ends once any of its
        // installations carries it under fcm_token.
        idleUntil("the lift club's installation") {
            liftClub.backend.installations.values.any { it.fields.get("fcm_token")?.asString == "fcm-token-1" }
        }

        // signing in registers this device's installation
        start()
        view<EditText>(R.id.edit_phone_number).setText("0831234567")
        click(R.id.button_next)
        idleUntil("the code step") { view<TextView>(R.id.text_prompt).text.contains(PHONE) }
        view<EditText>(R.id.edit_phone_number).setText(backend.otps.getValue(PHONE))
        click(R.id.button_next)
        idleUntil("the home") { shown<MainFragment>() != null }
        val user = backend.users.values.single { it.phone == PHONE }
        // last picks the latest installation linked to this user in the backend's order, the one
        // this sign-in registered.
        assertEquals("fcm-token-1", backend.installations.values.last { it.userId == user.id }.pushToken)
    }

    @Test
    fun aLiftClubMessageIsShownAndItsTapOpensItsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        val organisation = UUID.randomUUID().toString()
        service.onMessageReceived(message("DRIVER_NEW_RIDER_REQUEST", """"organisation_id":"$organisation""""))
        val posted = notifications.allNotifications.single()
        // The notification's title is taken from the message's title entry.
        assertEquals("A rider needs a lift", shadowOf(posted).contentTitle)
        // Sending the content intent starts the activity, which Robolectric records as the next
        // started activity.
        posted.contentIntent.send()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(RiderRequestsActivity::class.java.name, opened.component!!.className)
        assertEquals(organisation, opened.getStringExtra("ORGANISATION_ID"))

        // a type that names no screen opens the app
        manager.cancelAll()
        service.onMessageReceived(message("DRIVER_START_TRIP", ""))
        notifications.allNotifications.single().contentIntent.send()
        assertEquals(AppActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // the app's own messages are not the lift club's
        manager.cancelAll()
        // A message with a title but no zenlarel entry belongs to the app itself and must post no
        // lift club notification.
        service.onMessageReceived(RemoteMessage.Builder("relay").setData(mapOf("title" to "New notice")).build())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /**
     * Builds the zenlarel JSON. message("DRIVER_START_TRIP", "") gives
     * {"type":"DRIVER_START_TRIP"}, while non-empty fields are appended after a comma, as with the
     * organisation_id pair above.
     */
    private fun message(type: String, fields: String) = RemoteMessage.Builder("relay").setData(mapOf(
        "title" to "A rider needs a lift", "body" to "Can you help?",
        "zenlarel" to """{"type":"$type"${if (fields.isEmpty()) "" else ",$fields"}}""")).build()
}
