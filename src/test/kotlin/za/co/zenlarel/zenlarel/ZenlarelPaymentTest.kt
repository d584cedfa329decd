/*
 * Walks the card screens with a signed-in lift club user against the stub backend.
 * PaymentActivity's add-card button starts AddCardActivity, which the test builds from the
 * recorded intent, fills in and submits twice. A short card number is refused with a dialog, and a
 * full one ends in a declined toast. The test then checks what the server, the screen and the
 * cached user hold after the decline.
 */
package za.co.zenlarel.zenlarel

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import za.co.zenlarel.zenlarel.ZenlarelSession.Companion.waitFor
import za.co.zenlarel.zenlarel.activities.AddCardActivity
import za.co.zenlarel.zenlarel.activities.PaymentActivity
import za.co.zenlarel.zenlarel.models.User
import za.co.zenlarel.zenlarel.utils.SharedPreferencesManager

/** The card screens: the form checks the card, a checkout comes from the server, and the payment provider declines. */
@RunWith(RobolectricTestRunner::class)
class ZenlarelPaymentTest {
    private val session = ZenlarelSession()
    private val context = session.context

    @After
    fun stop() {
        session.stop()
        stopKoin()
    }

    @Test
    fun aCardIsCheckedThenDeclinedAndNoneIsStored() {
        // The default home place completes the profile, so the cached user is named Thandi.
        session.signIn("+27821230001")
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, Intent(context, PaymentActivity::class.java)).setup().get()
        val add = payment.findViewById<Button>(R.id.button_add_card)
        assertEquals("Add credit or debit card", add.text.toString())
        add.performClick()

        // The button's intent is taken from PaymentActivity's recorded starts and used to build
        // the card activity here.
        val card = Robolectric.buildActivity(AddCardActivity::class.java, shadowOf(payment).nextStartedActivity).setup().get()
        card.findViewById<EditText>(R.id.edit_card_holder).setText("T Mokoena")
        card.findViewById<EditText>(R.id.edit_card_number).setText("4111")
        card.findViewById<EditText>(R.id.edit_cvv).setText("123")
        val submit = card.findViewById<Button>(R.id.button_submit)
        // Submit is already enabled with a holder, a four-digit number and a CVV, so the number is
        // only judged on submit.
        assertTrue(submit.isEnabled)
        submit.performClick()
        waitFor { ShadowAlertDialog.getLatestDialog() != null }
        val dialog = ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("Invalid card number", shadowOf(dialog).title.toString())
        dialog.dismiss()

        card.findViewById<EditText>(R.id.edit_card_number).setText("4111111111111111")
        // Picks a year, then idles the main looper so the spinner's selection is handled before
        // the second submit.
        card.findViewById<Spinner>(R.id.spinner_year).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        submit.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The card was declined: no payment provider is available", ShadowToast.getTextOfLatestToast())
        // Two checkouts are expected on the server at this point, after both submits.
        assertEquals(2, session.backend.checkouts.size)
        // After the decline, the card screen stays open and the server records no card for the
        // user.
        assertTrue(!card.isFinishing)
        assertEquals(null, session.backend.users.values.single().cardAddedAt)
        // the user kept for the screens is still the user
        val kept = Gson().fromJson(session.prefs.getValueString(SharedPreferencesManager.USER), User::class.java)
        // The cached USER JSON, parsed back with Gson, still carries the profile's first name.
        assertEquals("Thandi", kept.firstName)
    }
}
