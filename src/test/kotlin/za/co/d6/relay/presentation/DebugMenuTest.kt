/*
 * Picks debug menu options by list position: 0 shows the block screen, 1 asks for a language, 2
 * turns on push-notification debugging, 3 turns on fallback URLs and 4 asks for a calendar option.
 * Each choice is checked through the value it writes to SharedPreferencesManager. When a choice
 * restarts the app, relaunched() builds the new AppActivity from the started intent so its setup
 * can be inspected.
 */
package za.co.d6.relay.presentation

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.d6.aeecommunicator.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import za.co.d6.relay.RelayAppSession
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity
import java.time.Duration
import java.util.Locale

/** The debug menu behind seven taps on the sign-in screen's version. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest : RelayAppSession() {

    /**
     * Saved because the language option changes the process default locale, which would otherwise
     * leak into later tests.
     */
    private val default = Locale.getDefault()

    @After
    fun resetLocale() {
        Locale.setDefault(default)
    }

    private fun spm() = get<SharedPreferencesManager>()

    /** Opens the menu (after a pause, which starts the tap count again) and picks an option. */
    private fun choose(position: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        repeat(7) { click(R.id.text_version) }
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // Checks the row without clicking it; the positive button then acts on whichever row is
        // checked.
        menu.listView.setItemChecked(position, true)
        menu.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun relaunched(): AppActivity {
        // The next started activity must be AppActivity. Building it from that intent runs its
        // full setup, so the caller can read its configuration.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AppActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
    }

    @Test
    fun theTogglesAndTheBlockScreenTest() {
        start()
        choose(2)
        // Option 2 turns on push-notification debugging and confirms it with a toast.
        assertTrue(spm().getValueBoolean(SharedPreferencesManager.DEBUG_PUSH_NOTIFICATIONS, false))
        assertEquals("Debug Push Notifications enabled", ShadowToast.getTextOfLatestToast())

        choose(3)
        assertTrue(spm().getValueBoolean(SharedPreferencesManager.DEBUG_FALLBACK_URLS, false))
        // Option 3 turns on fallback URLs and restarts the app.
        relaunched()

        choose(0)
        // Option 0 shows the update-required screen.
        assertEquals("Update required", view<TextView>(R.id.text_title).text)
    }

    @Test
    fun theLanguageAndTheCalendarRelaunchTheApp() {
        start()
        choose(1)
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            // Option 1 opens its own dialog for a language code.
            findViewById<EditText>(R.id.edit_app_lang)!!.setText("af")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        assertEquals("af", spm().getValueString(SharedPreferencesManager.APP_LANGUAGE))
        // Resetting the default first means the relaunched activity's "af" can come only from the
        // saved setting, not from a default the choice left changed.
        Locale.setDefault(default)
        assertEquals("af", relaunched().resources.configuration.locales[0].language)

        choose(4)
        (ShadowDialog.getLatestDialog() as AlertDialog).apply {
            // Option 4 lists the calendar choices; checking row 1 stores CALENDAR_OPTION 1 and
            // restarts the app.
            listView.setItemChecked(1, true)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        assertEquals(1, spm().getValueInt(SharedPreferencesManager.CALENDAR_OPTION))
        relaunched()
    }
}
