/*
 * Implements a hidden debug menu that opens after seven quick taps on whatever view gets the click
 * listener from getOnClickListener. A main-looper Handler clears the tap count after 2.5 seconds
 * without a tap, and taps five and six show a countdown toast. The seventh tap builds a
 * single-choice dialog whose labels come from values in SharedPreferencesManager. On OK, the
 * checked row either calls the OnDebugOptionSelectListener, flips a stored flag, or opens the
 * language or calendar dialog. Several choices then save a value, finish the current Activity and
 * start AppActivity so the new setting is applied.
 */
package za.co.d6.relay.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import za.co.d6.relay.R
import za.co.d6.relay.data.local.SharedPreferencesManager
import za.co.d6.relay.presentation.activities.AppActivity
import java.util.Locale

class DebugHelper : KoinComponent {

    /**
     * Values stored under CALENDAR_OPTION; the calendar dialog writes one of them and the main
     * menu label reads it back.
     */
    val CALENDAR_OPTION_1 = 1
    val CALENDAR_DEFAULT = 0

    /**
     * Set only by getOnClickListener, so that method must run before the first tap; it must be an
     * Activity, because the restart paths cast it and call finish().
     */
    private lateinit var context: Context
    private var listener: OnDebugOptionSelectListener? = null
    private var debugTapCount: Int = 0
    private var debugToast: Toast? = null
    /**
     * Bound to the main looper so the reset runnable runs on the UI thread, the same thread as the
     * click handler that changes debugTapCount.
     */
    private val debugHandler = Handler(Looper.getMainLooper())
    private var debugRunnable: Runnable? = null

    /**
     * Resolved from Koin through KoinComponent.get() when the helper is constructed.
     */
    private val spm : SharedPreferencesManager = get()

    /**
     * Each call replaces the stored context and listener but returns the same click listener
     * instance, so the latest caller's Activity receives the dialogs.
     */
    fun getOnClickListener(context: Context, listener: OnDebugOptionSelectListener?): View.OnClickListener {
        this.context = context
        this.listener = listener
        return onClickListener
    }

    private val onClickListener = View.OnClickListener {
        // Example: taps 1 to 4 show nothing, taps 5 and 6 show "2" and "1 taps away", and tap 7
        // opens the menu. Taps 8 and later show nothing until a 2.5 s pause resets the count to 0.
        debugTapCount++

        // Reset the tap count if no further tap follows within the delay
        debugRunnable?.let { debugHandler.removeCallbacks(it) }
        debugRunnable = Runnable { debugTapCount = 0 }
        debugHandler.postDelayed(debugRunnable!!, 2500)

        if (debugTapCount in 5..6) {
            // Cancelling the previous toast stops the tap-5 and tap-6 messages from queuing one
            // after the other.
            debugToast?.cancel()
            debugToast = Toast.makeText(context,"You are ${7 - debugTapCount} taps away from accessing the debug menu", Toast.LENGTH_SHORT)
            debugToast?.show()
        }

        if (debugTapCount == 7) {
            debugToast?.cancel()
            // The order of the added rows fixes the indices checked on OK: 0 block screen, 1
            // language, 2 push notifications, 3 IOException message, 4 calendar.
            val arr = mutableListOf<CharSequence>("Test Block Screen")
            // An empty stored language offers a test choice, and a stored code offers a reset that
            // shows the current value.
            if (spm.getValueString(SharedPreferencesManager.APP_LANGUAGE, "").isEmpty()) {
                arr.add("Test Language")
            } else {
                arr.add("Reset Language (Currently ${spm.getValueString(SharedPreferencesManager.APP_LANGUAGE, "")})")
            }
            if (spm.getValueBoolean(SharedPreferencesManager.DEBUG_PUSH_NOTIFICATIONS, false)) {
                arr.add("Disable Debug Push Notifications")
            } else {
                arr.add("Enable Debug Push Notifications")
            }
            if (spm.getValueBoolean(SharedPreferencesManager.DEBUG_FALLBACK_URLS, false)) {
                arr.add("Disable Debug IOException message")
            } else {
                arr.add("Enable Debug IOException message")
            }

            when {
                spm.getValueInt(SharedPreferencesManager.CALENDAR_OPTION) == CALENDAR_DEFAULT -> {
                    arr.add("Select Calendar (Currently default)")
                }
                spm.getValueInt(SharedPreferencesManager.CALENDAR_OPTION) == CALENDAR_OPTION_1 -> {
                    arr.add("Select Calendar (Currently Option 1)")
                }
            }

            MaterialAlertDialogBuilder(context)
                    .setSingleChoiceItems(
                            arr.toTypedArray(),
                            0,
                            null
                    )
                    .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                        when ((dialog as AlertDialog).listView.checkedItemPosition) {
                            // checkedItemPosition starts at 0 because the items are created with 0
                            // preselected, so OK without a new choice runs the block-screen test.
                            0 -> {
                                listener?.onBlockScreenTest()
                            }
                            1 -> {
                                if (spm.getValueString(SharedPreferencesManager.APP_LANGUAGE, "").isEmpty()) {
                                    showLangDialog()
                                } else {
                                    // changeLang replaces a blank argument with the device
                                    // language and saves that code. The next line then overwrites
                                    // it with an empty string, so the menu offers "Test Language"
                                    // again. The Activity restart from changeLang happens only
                                    // after this handler returns.
                                    changeLang("")
                                    spm.save(SharedPreferencesManager.APP_LANGUAGE, "")
                                }
                            }
                            2 -> {
                                // debug holds the old value, so the toast reads it inverted: an
                                // old true saves false and shows "disabled".
                                val debug = spm.getValueBoolean(SharedPreferencesManager.DEBUG_PUSH_NOTIFICATIONS, false)
                                spm.save(SharedPreferencesManager.DEBUG_PUSH_NOTIFICATIONS, !debug)
                                listener?.onDebugPushNotifications(!debug)
                                Toast.makeText(context, "Debug Push Notifications ${if (debug) "disabled" else "enabled"}", Toast.LENGTH_SHORT).show()
                            }
                            3 -> {
                                val debug = spm.getValueBoolean(SharedPreferencesManager.DEBUG_FALLBACK_URLS, false)
                                spm.save(SharedPreferencesManager.DEBUG_FALLBACK_URLS, !debug)
                                Toast.makeText(context, "Debug IOException message ${if (debug) "disabled" else "enabled"}", Toast.LENGTH_SHORT).show()
                                // The also block calls finish() on the current Activity while the
                                // Intent is built, before startActivity receives it.
                                context.startActivity(Intent(context, AppActivity::class.java).also { (context as Activity).finish() })
                            }
                            4 -> {
                                showCalendarDialog()
                            }
                        }
                    }
                    .setNegativeButton(context.getString(R.string.cancel), null)
                    .setCancelable(false)
                    .show()
        }
    }

    private fun showLangDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_debug_lang, null)
        MaterialAlertDialogBuilder(context)
                .setView(view)
                .setMessage("Please enter a 2 letter ISO language code. e.g en, af, ar, etc.")
                .setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                    val langText = view.findViewById<EditText>(R.id.edit_app_lang).text.toString()
                    // The text is passed as typed with no check; a blank entry falls back to the
                    // device language inside changeLang.
                    changeLang(langText)
                }
                .setNegativeButton(context.getString(R.string.cancel), null)
                .show()
    }

    private fun changeLang(lang: String) {
        // A blank entry falls back to the device language, so changeLang never saves a
        // blank value.
        val lang = lang.ifBlank {
            // From API 24 (N) the configuration holds a locale list and its first entry is used;
            // older versions expose a single locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Resources.getSystem().configuration.locales[0].language
            else Resources.getSystem().configuration.locale.language
        }
        spm.save(SharedPreferencesManager.APP_LANGUAGE, lang)

        val config = context.resources.configuration
        val locale = Locale(lang)
        // Setting both the JVM default locale and this context's configuration makes formatting
        // and resource lookup follow the chosen code until AppActivity restarts.
        Locale.setDefault(locale)
        config.setLocale(locale)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.createConfigurationContext(config)
        }

        context.resources.updateConfiguration(config, context.resources.displayMetrics)
        context.startActivity(Intent(context, AppActivity::class.java).also { (context as Activity).finish() })
    }

    private fun showCalendarDialog() {
        MaterialAlertDialogBuilder(context)
                .setSingleChoiceItems(
                        arrayOf(
                                "Default",
                                "Option 1"
                        ),
                        0,
                        null
                )
                .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                    when ((dialog as AlertDialog).listView.checkedItemPosition) {
                        // Any choice saves its value, and the Activity restarts even if the stored
                        // option did not change.
                        0 -> spm.save(SharedPreferencesManager.CALENDAR_OPTION, CALENDAR_DEFAULT)
                        1 -> spm.save(SharedPreferencesManager.CALENDAR_OPTION, CALENDAR_OPTION_1)
                    }
                    context.startActivity(Intent(context, AppActivity::class.java).also { (context as Activity).finish() })
                }
                .setNegativeButton(context.getString(R.string.cancel), null)
                .setCancelable(false)
                .show()
    }

    /**
     * Implemented by the caller of getOnClickListener; language and calendar changes are handled
     * here and are not reported through it.
     */
    interface OnDebugOptionSelectListener {
        /**
         * On trigger of debug menu block-screen test
         */
        fun onBlockScreenTest()

        /**
         * On toggle of debug menu options
         */
        fun onDebugPushNotifications(debug: Boolean)

    }
}
