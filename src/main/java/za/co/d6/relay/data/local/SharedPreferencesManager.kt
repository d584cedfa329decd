/*
 * Wraps one SharedPreferences file, whose name comes from a string resource, with typed save and
 * read helpers and shared key names. Every write opens its own editor and ends with apply(). The
 * change shows in memory at once and reaches disk asynchronously. Reads return a default when a
 * key is absent, so a missing key looks the same as a stored default.
 */
package za.co.d6.relay.data.local

import android.content.Context
import android.content.SharedPreferences
import za.co.d6.relay.data.R

class SharedPreferencesManager(context: Context) {

    private val PREFS_NAME: String = context.getString(R.string.local_storage_name)
    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
     */
    val sharedPref: SharedPreferences = context.getSharedPreferences(PREFS_NAME, 0)

    // Keys for SharedPreferences
    companion object {
        val ENV = "ENV"
        val MODE = "MODE"
        val CUSTOM_APP_ID = "CUSTOM_APP_ID"
        val APP_ID = "APP_ID"
        val CLIENT_ID = "CLIENT_ID"
        val CLIENT_SECRET = "CLIENT_SECRET"
        val ACCESS_TOKEN = "ACCESS_TOKEN"
        val EXPIRES_AT = "EXPIRES_AT"
        val REFRESH_TOKEN = "REFRESH_TOKEN"
        val PHONE_NUMBER = "PHONE_NUMBER"
        val USER_DETAILS_REQUIRED = "USER_DETAILS_REQUIRED"
        val INSTALLATION_ID = "INSTALLATION_ID"
        val USER = "USER"
        val FCM_TOKEN = "FCM_TOKEN"
        val HUAWEI_TOKEN = "HUAWEI_TOKEN"
        val SELECTED_COUNTRY = "SELECTED_COUNTRY"
        val EVBERIA_ENV = "EVBERIA_ENV"
        val DEBUG_PUSH_NOTIFICATIONS = "DEBUG_PUSH_NOTIFICATIONS"
        val DEBUG_OTPS = "DEBUG_OTPS"
        val DEBUG_FALLBACK_URLS = "DEBUG_FALLBACK_URLS"
        val CALENDAR_OPTION = "CALENDAR_OPTION"
        val APP_LANGUAGE = "APP_LANGUAGE"
        val DELIVERD_NOTICES = "DELIVERD_NOTICES"
        val NOTICE_GROUP_METHOD = "NOTICE_GROUP_METHOD"
        val SHOW_MIGRATION_VIDEO = "SHOW_MIGRATION_VIDEO"
        val SPLASH_AD = "SPLASH_AD"
        val d6_COMMS_INSTALLATION_ID = "d6_COMMS_INSTALLATION_ID"

        val LEGACY_COMMS_ADYO_USER_ID = "LEGACY_COMMS_ADYO_USER_ID "
        val ARTICLE_IDS_READ = "ARTICLE_IDS_READ "
        val HIDE_MANAGE_COMMUNITIES = "HIDE_MANAGE_COMMUNITIES "

    }

    /**
     * Overloads are chosen by the value's static type. For example, save(MODE, 1) stores an Int,
     * while save(MODE, 1L) stores a Long under the same key and replaces the Int.
     */
    fun save(KEY_NAME: String, value: String) {
        sharedPref.edit().putString(KEY_NAME, value).apply()
    }

    fun save(KEY_NAME: String, value: Int) {
        sharedPref.edit().putInt(KEY_NAME, value).apply()
    }

    fun save(KEY_NAME: String, value: Long) {
        sharedPref.edit().putLong(KEY_NAME, value).apply()
    }

    fun save(KEY_NAME: String, value: Boolean) {
        sharedPref.edit().putBoolean(KEY_NAME, value).apply()
    }

    fun save(KEY_NAME: String, value: Float) {
        sharedPref.edit().putFloat(KEY_NAME, value).apply()
    }

    fun save(KEY_NAME: String, value: Set<String>) {
        sharedPref.edit().putStringSet(KEY_NAME, value).apply()
    }

    fun getValueString(KEY_NAME: String): String {
        // A missing key returns the empty default, and !! holds because that default is non-null.
        return sharedPref.getString(KEY_NAME, "")!!
    }

    fun getValueString(KEY_NAME: String, defaultValue: String): String {
        return sharedPref.getString(KEY_NAME, defaultValue)!!
    }

    fun getValueStringSet(KEY_NAME: String): Set<String> {
        // A missing key yields a new empty HashSet instead of null.
        return sharedPref.getStringSet(KEY_NAME, HashSet<String>())!!
    }

    fun getValueInt(KEY_NAME: String): Int {
        // A missing key reads as 0, the same as a stored 0.
        return sharedPref.getInt(KEY_NAME, 0)
    }

    fun getValueBoolean(KEY_NAME: String, defaultValue: Boolean): Boolean {
        return sharedPref.getBoolean(KEY_NAME, defaultValue)
    }

    fun getValueLong(KEY_NAME: String, defaultValue: Long): Long {
        return sharedPref.getLong(KEY_NAME, defaultValue)
    }

    fun getValueFloat(KEY_NAME: String, defaultValue: Float): Float {
        return sharedPref.getFloat(KEY_NAME, defaultValue)
    }

    fun clearSharedPreference() {
        // This removes every key in the file at once, including access tokens, IDs and settings.
        sharedPref.edit().clear().apply()
    }

    fun removeValue(KEY_NAME: String) {
        // Once a key is removed, later reads return the caller's default rather than a stored
        // value.
        sharedPref.edit().remove(KEY_NAME).apply()
    }
}
