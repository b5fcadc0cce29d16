/*
 * Reads and writes a few flags, the app version and the FCM token in the lazily opened common
 * prefs; every write uses apply, so it is persisted asynchronously.
 */
package app.core

import android.content.SharedPreferences

object PreferenceStore {
    private val prefHolder: SharedPreferences by lazy(PrefsInitializer.COMMON_PREFS)

    private val preferences: SharedPreferences get() = prefHolder

    fun hasTrackAdShown(): Boolean = preferences.getBoolean("has_track_ad_show", false)
    /**
     * -1 means that no version has been recorded yet.
     */
    fun getAppVersion(): Int = preferences.getInt("key_app_version", -1)
    /**
     * Returns an empty string when no token is stored.
     */
    fun getFcmToken(): String? = preferences.getString("key_fcm_token", "")

    fun setFlag(key: String) = preferences.edit().putBoolean(key, true).apply()
    fun setAppVersion() {
        // Always records 10, whatever version is actually installed.
        preferences.edit().putInt("key_app_version", 10).apply()
    }

    fun setFcmToken(value: String) {
        preferences.edit().putString("key_fcm_token", value).apply()
    }
}
