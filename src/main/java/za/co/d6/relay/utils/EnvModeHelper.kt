package za.co.d6.relay.utils

import android.content.Context
import za.co.d6.relay.R
import za.co.d6.relay.data.local.SharedPreferencesManager

class EnvModeHelper(private val context: Context) {

    private val spm = SharedPreferencesManager(context)

    /**
     * The id the Relay API knows this app by: a custom one stored for testing, else a stored one,
     * else the app's own.
     */
    fun getAppID(): String =
        spm.getValueString(SharedPreferencesManager.CUSTOM_APP_ID).ifEmpty {
            spm.getValueString(SharedPreferencesManager.APP_ID).ifEmpty { context.getString(R.string.relay_app_id) }
        }
}
