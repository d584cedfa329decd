/*
 * Drives the sign-in screens under Robolectric, building each activity by hand from the intent the
 * previous screen asked to start. The first test follows a new user through phone entry, the OTP,
 * the profile set-up with a place and a picture, and on to the screen the sign-in was opened for.
 * It then edits the profile again from the settings. The second test switches the login to e-mail
 * and enters and leaves test mode with the hidden button. `open` records each built activity's
 * intent in `intents`, because results are passed back by hand with `receiveResult` and that call
 * needs the intent that started the callee.
 */
package za.co.zenlarel.zenlarel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.chaos.view.PinView
import com.google.android.libraries.places.api.Places
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import za.co.zenlarel.zenlarel.ZenlarelSession.Companion.waitFor
import za.co.zenlarel.zenlarel.activities.LoginActivity
import za.co.zenlarel.zenlarel.activities.LoginCheckActivity
import za.co.zenlarel.zenlarel.activities.OTPActivity
import za.co.zenlarel.zenlarel.activities.PaymentActivity
import za.co.zenlarel.zenlarel.activities.ProfileActivity
import za.co.zenlarel.zenlarel.activities.ProfileSetupActivity
import za.co.zenlarel.zenlarel.activities.SettingsActivity
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/** Signing in to the lift club as a new user would: phone, OTP, profile, then the screen asked for. */
@RunWith(RobolectricTestRunner::class)
class ZenlarelSignInTest {
    private val session = ZenlarelSession()
    private val context = session.context

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    @Test
    fun aNewUserSignsInByPhoneCompletesTheProfileAndLandsOnTheNextScreen() {
        // Places must be initialised before any screen here opens the place autocomplete.
        Places.initialize(context, "maps-key")
        // The check is given the payment screen as `NEXT_INTENT`, and the test later expects it to
        // open once the profile set-up is done.
        val check = Robolectric.buildActivity(LoginCheckActivity::class.java, Intent(context, LoginCheckActivity::class.java)
            .putExtra("NEXT_INTENT", Intent(context, PaymentActivity::class.java))).setup().get()

        // With nobody signed in, the check starts the login screen, and `open` asserts that it is
        // the next start.
        val login = open<LoginActivity>()
        // the picker starts on South Africa
        login.findViewById<EditText>(R.id.edit_username).setText("821234567")
        login.findViewById<Button>(R.id.button_login).performClick()
        // The login's request to the server is answered asynchronously, so the test waits until
        // the OTP screen has been started.
        waitFor { started.peekNextStartedActivity() != null }

        val otp = open<OTPActivity>()
        // This advances the main looper's clock by 12 seconds, so anything the OTP screen posted
        // with a delay up to then runs before its container is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertEquals(View.VISIBLE, otp.findViewById<View>(R.id.container_otp).visibility)
        // The backend keys codes by the full number: the typed "821234567" becomes "+27821234567"
        // with the picker's default country code.
        otp.findViewById<PinView>(R.id.pin_view).setText(session.backend.otps["+27821234567"]!!.code)
        val proceed = otp.findViewById<Button>(R.id.button_continue)
        // Continue stays disabled until the terms checkbox is ticked.
        assertFalse(proceed.isEnabled)
        otp.findViewById<CheckBox>(R.id.checkbox_tcs).performClick()
        assertTrue(proceed.isEnabled)
        proceed.performClick()
        waitFor { started.peekNextStartedActivity() != null }

        // a new user has no profile yet: the set-up hands on to the profile page
        val setupFirst = open<ProfileSetupActivity>()
        // the sign-in returns to the check, which leaves the next screen to the profile set-up
        shadowOf(login).receiveResult(intents[otp], shadowOf(otp).resultCode, null)
        // Robolectric does not deliver results, so each result is handed up the chain in turn: the
        // OTP screen's to the login, then the login's to the check.
        shadowOf(check).receiveResult(intents[login], shadowOf(login).resultCode, null)
        // A user without a completed profile makes the first set-up finish after handing on to the
        // profile page.
        assertTrue(setupFirst.isFinishing)
        val profile = open<ProfileActivity>()
        // The profile page has started nothing yet, since it waits for input.
        assertNull(started.peekNextStartedActivity())

        profile.findViewById<EditText>(R.id.edit_first_name).setText("Thandi")
        profile.findViewById<EditText>(R.id.edit_last_name).setText("Mokoena")
        profile.findViewById<EditText>(R.id.edit_home_address).performClick()
        // `open<Activity>` skips the class check, so the place picker is built from whatever class
        // its intent names.
        val places = open<Activity>()
        // `single` also asserts that the picker has exactly one text field.
        views(places.window.decorView, EditText::class.java).single().setText("rondebosch common")
        val list = views(places.window.decorView, ListView::class.java).single()
        // Each suggestion is the place's name and its address, separated by a newline.
        assertEquals("Rondebosch Common\nCampground Rd, Rondebosch, Cape Town, 7700", list.adapter.getItem(0))
        list.performItemClick(null, 0, 0)
        shadowOf(profile).receiveResult(intents[places], shadowOf(places).resultCode, shadowOf(places).resultIntent)
        // Only the address part of the chosen suggestion goes into the home field.
        assertEquals("Campground Rd, Rondebosch, Cape Town, 7700", profile.findViewById<EditText>(R.id.edit_home_address).text.toString())

        val update = profile.findViewById<Button>(R.id.button_update)
        // Update stays disabled while no picture has been picked, even with names and home filled
        // in.
        assertFalse(update.isEnabled)
        profile.findViewById<View>(R.id.button_pick_image).performClick()
        val picker = open<Activity>()
        val photo = File(context.cacheDir, "photo.png")
        // This writes a 60 by 40 PNG into the cache to serve as the chosen photo.
        photo.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picker screen itself started an activity, which is answered with RESULT_OK and the
        // photo's file Uri. The picker's own result is then forwarded to the profile.
        shadowOf(picker).receiveResult(started.nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(profile).receiveResult(intents[picker], shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(update.isEnabled)
        update.performClick()
        waitFor { started.peekNextStartedActivity() != null }

        // the set-up saves the profile, then opens the screen the sign-in was for
        val setup = open<ProfileSetupActivity>()
        waitFor { started.peekNextStartedActivity() != null }
        // The set-up opens the payment screen, which is the `NEXT_INTENT` the check was first
        // given.
        assertEquals(PaymentActivity::class.java.name, started.nextStartedActivity.component!!.className)
        // `single` asserts that the sign-in created exactly one user in the backend.
        val user = session.backend.users.values.single()
        assertEquals("Thandi", user.firstName)
        // The place id comes from the suggestion picked for "rondebosch common".
        assertEquals("place-rondebosch-common", user.homeGooglePlaceId)
        assertNotNull(user.image)
        // The completed-profile flag is stored in shared preferences once the set-up has saved.
        assertTrue(session.prefs.getValueBoolean(SharedPreferencesManager.USER_INFO_COMPLETED, false))
        assertTrue(setup.isFinishing)

        // with the picture set, an edit of the names and home from the settings is saved: the set-up
        // downloads the picture from its URL
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Intent(context, SettingsActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.button_profile).performClick()
        val edit = open<ProfileActivity>()
        // reopened, the profile shows the stored picture (loaded from its URL) at the picture's size
        val image = edit.findViewById<ImageView>(R.id.image_profile)
        // The picture loads from its URL in the background, so the test waits until the view holds
        // a bitmap.
        waitFor { image.drawable is BitmapDrawable }
        val size = edit.resources.getDimensionPixelSize(R.dimen.zp_big_profile_image_size)
        val shown = (image.drawable as BitmapDrawable).bitmap
        // The view's height and the bitmap's width and height must all equal the big profile image
        // dimension, so the picture is shown square at that size.
        assertEquals(listOf(size, size, size), listOf(image.height, shown.width, shown.height))
        edit.findViewById<EditText>(R.id.edit_first_name).setText("Thandeka")
        edit.findViewById<EditText>(R.id.edit_last_name).setText("Dube")
        edit.findViewById<EditText>(R.id.edit_home_address).performClick()
        val home = open<Activity>()
        views(home.window.decorView, EditText::class.java).single().setText("claremont library")
        views(home.window.decorView, ListView::class.java).single().performItemClick(null, 0, 0)
        shadowOf(edit).receiveResult(intents[home], shadowOf(home).resultCode, shadowOf(home).resultIntent)
        edit.findViewById<Button>(R.id.button_update).performClick()
        waitFor { started.peekNextStartedActivity() != null }
        val saved = open<ProfileSetupActivity>()
        // The later checks read the same user object fetched earlier, so they rely on the backend
        // updating that object in place.
        waitFor { saved.isFinishing }
        assertEquals("Thandeka Dube", "${user.firstName} ${user.lastName}")
        assertEquals("place-claremont-library", user.homeGooglePlaceId)
    }

    @Test
    fun theLoginTakesAnEmailInsteadAndSevenTapsEnterTestModeUntilItClosesSignedOut() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(context, LoginActivity::class.java)).setup().get()
        val staging = login.findViewById<View>(R.id.button_staging)
        // After six taps, the toast counts one tap left and test mode is still off.
        repeat(6) { staging.performClick() }
        assertEquals("You are 1 taps away from entering TEST mode", ShadowToast.getTextOfLatestToast())
        assertFalse(session.prefs.getValueBoolean(SharedPreferencesManager.IS_STAGING, false))
        staging.performClick()
        // The seventh tap stores the staging flag.
        assertTrue(session.prefs.getValueBoolean(SharedPreferencesManager.IS_STAGING, false))

        login.findViewById<View>(R.id.button_switch_method).performClick()
        // The looper is idled so that the posted change of prompt and country picker has run
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter your e-mail address", login.findViewById<TextView>(R.id.text_prompt).text.toString())
        assertEquals(View.GONE, login.findViewById<View>(R.id.country_code_picker).visibility)
        login.findViewById<EditText>(R.id.edit_username).setText("thandi@example.org")
        login.findViewById<Button>(R.id.button_login).performClick()
        waitFor { started.peekNextStartedActivity() != null }
        // The OTP screen is not built here: the test only reads the intent's extras.
        val otp = started.nextStartedActivity
        assertEquals("email", otp.getStringExtra("method"))
        assertEquals("thandi@example.org", otp.getStringExtra("email"))
        // For e-mail sign-in, the backend keys the code by the address itself.
        assertNotNull(session.backend.otps["thandi@example.org"])

        // closed before a code was given, the test mode ends
        login.finish()
        // Finishing the login before any code is entered clears the staging flag again.
        assertFalse(session.prefs.getValueBoolean(SharedPreferencesManager.IS_STAGING, false))
    }

    /**
     * The application's shadow records every activity start: `peek` leaves the intent queued,
     * while `next` takes it off the queue.
     */
    private val started = shadowOf(session.context as Application)
    /**
     * Maps each activity built by `open` to the intent that started it, for use with
     * `receiveResult`.
     */
    private val intents = HashMap<Activity, Intent>()

    /** Builds the activity started next, as Android would. */
    private inline fun <reified A : Activity> open(): A {
        val intent = started.nextStartedActivity
        // The class check applies only when the caller names a concrete activity. Screens the test
        // does not name are opened as plain `Activity`.
        if (A::class.java != Activity::class.java) assertEquals(A::class.java.name, intent.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<A>
        return Robolectric.buildActivity(type, intent).setup().get().also { intents[it] = intent }
    }

    /**
     * Searches depth first, the root included, and returns matches in child order.
     */
    private fun <V : View> views(root: View, type: Class<V>): List<V> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }
}
