/*
 * Stores the incognito flag in the incognitoMode prefs, opened lazily on first use; the flag reads
 * false until it is set.
 */
package app.core

import android.content.SharedPreferences

object IncognitoState {
    private val prefsHolder: SharedPreferences by lazy(PrefsInitializer.INCOGNITO_PREFS)

    fun isIncognito(): Boolean = prefsHolder.getBoolean("incognito_state", false)
    fun setIncognito(enabled: Boolean) {
        prefsHolder.edit().putBoolean("incognito_state", enabled).apply()
    }
}
