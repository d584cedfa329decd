/*
 * Drives the profile screens of the signed-in app against the stub backend, checking both what the
 * screens show and what the backend ends up holding. Each test first goes through openProfile,
 * which signs in, starts the app and opens the profile from the drawer. The tests then edit names,
 * change the phone number or e-mail through a code screen, or sign out. Backend state (users,
 * tokens, one-time codes, installations) is read directly, both to supply codes and to check
 * results.
 */
package za.co.d6.relay.presentation

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.d6.aeecommunicator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import za.co.d6.relay.RelayAppSession
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.fragments.MainFragment
import za.co.d6.relay.presentation.fragments.UpdateEmailFragment
import za.co.d6.relay.presentation.fragments.UpdateOtpFragment
import za.co.d6.relay.presentation.fragments.UpdatePhoneNumberFragment
import za.co.d6.relay.presentation.fragments.onboarding.LoginFragment
import za.co.d6.relay.presentation.fragments.profile.ProfileFragment

@RunWith(RobolectricTestRunner::class)
class ProfileTest : RelayAppSession() {

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Waiting for the first name to read Sam, not just for the fragment to appear, makes sure the
     * profile has loaded the user before a test reads or edits fields.
     */
    private fun openProfile() {
        signIn(PHONE, "Sam", "Dlamini")
        start()
        idleUntil("the home") { shown<MainFragment>() != null }
        view<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        idle()
        click(R.id.button_view_account)
        idleUntil("the profile") { shown<ProfileFragment>() != null && text(R.id.edit_first_name) == "Sam" }
    }

    /**
     * The signed-in user: backend.tokens maps the current token to a user id, and single fails if
     * no user, or more than one, has that id.
     */
    private fun user() = backend.users.values.single { it.id == backend.tokens[token] }

    @Test
    fun namesAreDiscardedOrSubmitted() {
        openProfile()
        assertEquals(PHONE, text(R.id.edit_phone))
        view<EditText>(R.id.edit_first_name).setText("Samuel")
        // Discard puts the saved name back into the field.
        click(R.id.button_discard)
        assertEquals("Sam", text(R.id.edit_first_name))

        view<EditText>(R.id.edit_first_name).setText("Samuel")
        click(R.id.button_submit)
        // Submit is checked in two places: first the backend user changes, then the drawer header
        // shows the new full name.
        idleUntil("the names saved") { user().firstName == "Samuel" }
        idleUntil("the drawer's name") { text(R.id.text_user_name) == "Samuel Dlamini" }
    }

    @Test
    fun aNewPhoneNumberIsConfirmedByTheCodeSentToIt() {
        openProfile()
        click(R.id.edit_phone)
        idleUntil("the phone screen") { shown<UpdatePhoneNumberFragment>() != null }
        // The number is typed in local form with spaces; the prompt and the backend are expected
        // to hold +27821112222, so this also checks that 082 111 2222 is turned into that form.
        view<EditText>(R.id.edit_phone_number).setText("082 111 2222")
        click(R.id.button_next)
        idleUntil("the code screen") { shown<UpdateOtpFragment>() != null }
        assertTrue(text(R.id.text_prompt).contains("+27821112222"))

        // The code is read from the backend's store under the international number, as if taken
        // from the text message.
        view<EditText>(R.id.edit_otp).setText(backend.otps.getValue("+27821112222"))
        click(R.id.button_next)
        idleUntil("the profile again") { shown<ProfileFragment>() != null && text(R.id.edit_phone) == "+27821112222" }
        assertEquals("+27821112222", user().phone)
    }

    @Test
    fun aNewEmailIsConfirmedByTheCodeSentToItAfterAWrongOne() {
        openProfile()
        click(R.id.edit_email)
        idleUntil("the e-mail screen") { shown<UpdateEmailFragment>() != null }
        view<EditText>(R.id.edit_email).setText("sam@example.org")
        click(R.id.button_next)
        idleUntil("the code screen") { shown<UpdateOtpFragment>() != null }

        val code = backend.otps.getValue("sam@example.org")
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        view<EditText>(R.id.edit_otp).setText(if (code == "000000") "111111" else "000000")
        click(R.id.button_next)
        idleUntil("the refusal") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Dismissing the refusal leaves the code screen in place for the second try.
        ShadowDialog.getLatestDialog().dismiss()

        view<EditText>(R.id.edit_otp).setText(code)
        click(R.id.button_next)
        idleUntil("the profile again") { shown<ProfileFragment>() != null && text(R.id.edit_email) == "sam@example.org" }
        assertEquals("sam@example.org", user().email)
    }

    @Test
    fun signingOutUnlinksTheInstallationAndReturnsToSignIn() {
        openProfile()
        // Sign-out asks for confirmation; the dialog's positive button is pressed next to confirm
        // it.
        click(R.id.button_logout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the sign-in screen") { shown<LoginFragment>() != null }
        // The backend holds a single installation here, and signing out is expected to clear its
        // user id.
        idleUntil("the installation unlinked") { backend.installations.values.single().userId == null }
        // After sign-out the stored access token is expected to be the empty string.
        assertEquals("", get<SharedPreferencesManager>().getValueString(SharedPreferencesManager.ACCESS_TOKEN))
    }
}
