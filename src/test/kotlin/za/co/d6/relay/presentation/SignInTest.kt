/*
 * Walks the phone sign-in flow through the login screens against the stub backend. askForCode
 * starts the app signed out, enters a local number and waits until the code step names PHONE.
 * typeCode then enters a code into the same field and presses next. One test covers a known user
 * who is refused once and then signed in. The other covers a new user who must give both names
 * before reaching the home.
 */
package za.co.d6.relay.presentation

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import za.co.d6.relay.RelayAppSession
import za.co.d6.relay.presentation.fragments.MainFragment
import za.co.d6.relay.presentation.fragments.onboarding.LoginFragment
import za.co.d6.relay.presentation.fragments.onboarding.UserDetailsFragment
import com.d6.aeecommunicator.R

@RunWith(RobolectricTestRunner::class)
class SignInTest : RelayAppSession() {

    private fun askForCode(localNumber: String) {
        start()
        assertNotNull(shown<LoginFragment>())
        view<EditText>(R.id.edit_phone_number).setText(localNumber)
        click(R.id.button_next)
        // The prompt naming PHONE marks the change to the code step.
        idleUntil("the code step") { view<TextView>(R.id.text_prompt).text.contains(PHONE) }
    }

    private fun typeCode(code: String) {
        // The code step reuses LoginFragment's phone-number field for the code.
        view<EditText>(R.id.edit_phone_number).setText(code)
        click(R.id.button_next)
    }

    @Test
    fun aKnownUserSignsInWithTheTextedCodeAfterAWrongOneIsRefused() {
        signIn(PHONE, "Sam", "Dlamini")
        // signIn created the user on the backend. Dropping the token and clearing preferences
        // makes the app start signed out while the user stays known.
        token = null
        get<za.co.d6.relay.data.local.SharedPreferencesManager>().clearSharedPreference()
        askForCode("083 123 4567")

        // Chooses a code that cannot match the one the backend sent.
        typeCode(if (backend.otps.getValue(PHONE) == "000000") "111111" else "000000")
        idleUntil("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("The code is wrong or has expired", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refusal.dismiss()
        // After the refusal the login screen is still shown, ready for another code.
        assertNotNull(shown<LoginFragment>())

        typeCode(backend.otps.getValue(PHONE))
        idleUntil("the home") { shown<MainFragment>() != null }
        val user = backend.users.values.single { it.phone == PHONE }
        // Signing in is expected to link an installation on the backend to this user.
        assertTrue(backend.installations.values.any { it.userId == user.id })
    }

    @Test
    fun aNewUserGivesBothNamesBeforeGoingOn() {
        askForCode("0831234567")
        typeCode(backend.otps.getValue(PHONE))
        idleUntil("the names screen") { shown<UserDetailsFragment>() != null }

        // The help button shows a toast, whose text is asserted.
        click(R.id.button_help)
        assertEquals("Live chat (stand-in): no chat here", ShadowToast.getTextOfLatestToast())

        // Next stays disabled until both names are filled in; the first name alone does not enable
        // it.
        assertFalse(view<Button>(R.id.button_next).isEnabled)
        view<EditText>(R.id.edit_first_name).setText("Lerato")
        assertFalse(view<Button>(R.id.button_next).isEnabled)
        view<EditText>(R.id.edit_last_name).setText("Khumalo")
        assertTrue(view<Button>(R.id.button_next).isEnabled)
        click(R.id.button_next)

        idleUntil("the home") { shown<MainFragment>() != null }
        val user = backend.users.values.single { it.phone == PHONE }
        assertEquals("Lerato Khumalo", "${user.firstName} ${user.lastName}")
    }
}
