/*
 * Stores the SDK's settings as typed key-value pairs. The companion object holds the key names
 * callers pass in. Each save overload picks the typed put matching its value and writes with
 * apply, while removeValue and clearSharedPreference write with commit. Readers supply their own
 * default, except that strings fall back to an empty string and ints to 0. A key must be read with
 * the same type it was saved with, since SharedPreferences getters throw ClassCastException on a
 * mismatch.
 */
package za.co.zenlarel.zenlarel.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Wrapper over the private "zenlarel_sdk" preferences file; every instance reads and writes that
 * same file.
 */
class SharedPreferencesManager (context: Context) {

    companion object {
        public val IS_STAGING = "IS_STAGING"
        public val CLIENT_ID = "CLIENT_ID"
        public val CLIENT_SECRET = "CLIENT_SECRET"
        public val ACCESS_TOKEN = "ACCESS_TOKEN"
        public val REFRESH_TOKEN = "REFRESH_TOKEN"
        public val OTP_RESEND_TOKEN = "OTP_RESEND_TOKEN"
        public val PHONE_NUMBER = "PHONE_NUMBER"
        public val EMAIL = "EMAIL"
        public val INSTALLATION_ID = "INSTALLATION_ID"
        public val THIRD_PARTY_INSTALLATION_ID = "THIRD_PARTY_INSTALLATION_ID"
        public val THIRD_PARTY_USER_ID = "THIRD_PARTY_USER_ID"
        public val FCM_TOKEN = "FCM_TOKEN"
        public val HOST_BUNDLE_ID = "HOST_BUNDLE_ID"
        public val USER = "USER"
        public val USER_INFO_COMPLETED = "USER_INFO_COMPLETED"
        public val DRIVER_CHECKLIST_SHOWN = "DRIVER_CHECKLIST_SHOWN"
        public val DEEP_LINK_URL = "DEEP_LINK_URL"
        public val GOOGLE_MAPS_API_KEY = "GOOGLE_MAPS_API_KEY"
    }

    private val PREFS_NAME = "zenlarel_sdk"

    /**
     * This property is public, so callers can also read or edit the file directly without these
     * helpers.
     */
    val sharedPref: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun save(KEY_NAME: String, value: String) {
        val editor = sharedPref.edit()

        editor.putString(KEY_NAME, value)

        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read straight after save sees the new value.
        editor.apply()
    }

    fun save(KEY_NAME: String, value: Int) {
        val editor = sharedPref.edit()
        editor.putInt(KEY_NAME, value)
        editor.apply()
    }

    fun save(KEY_NAME: String, value: Long) {
        val editor = sharedPref.edit()
        editor.putLong(KEY_NAME, value)
        editor.apply()
    }

    fun save(KEY_NAME: String, value: Boolean) {
        val editor = sharedPref.edit()
        editor.putBoolean(KEY_NAME, value)
        editor.apply()
    }

    fun save(KEY_NAME: String, value: Float) {
        val editor = sharedPref.edit()
        editor.putFloat(KEY_NAME, value)
        editor.apply()
    }

    /**
     * A missing key returns the empty-string default, so the !! does not fail for an absent key.
     */
    fun getValueString(KEY_NAME: String): String {

        var message = sharedPref.getString(KEY_NAME, "")

        return message!!
    }

    fun getValueInt(KEY_NAME: String): Int {
        return sharedPref.getInt(KEY_NAME, 0)
    }

    fun getValueBoolean(KEY_NAME: String, default_value: Boolean): Boolean {
        return sharedPref.getBoolean(KEY_NAME, default_value)
    }

    fun getValueLong(KEY_NAME: String, default_value: Long): Long {
        return sharedPref.getLong(KEY_NAME, default_value)
    }

    fun getValueFloat(KEY_NAME: String, default_value: Float): Float {
        return sharedPref.getFloat(KEY_NAME, default_value)
    }

    fun clearSharedPreference() {

        val editor = sharedPref.edit()
        editor.clear()
        // commit writes synchronously on the calling thread; its success result is ignored.
        editor.commit()
    }

    fun removeValue(KEY_NAME: String) {
        val editor = sharedPref.edit();
        editor.remove(KEY_NAME)
        editor.commit();
    }

}
