/*
 * Returns the language stored under locale_language, or the language of the system's first locale
 * when that entry is missing or empty.
 */
package app.core

import android.content.res.Resources
import app.prefs.ProtoPreferences
import app.prefs.PrefsProvider

object LanguageHelper {
    /**
     * Opened when the object is first initialized, not on each call.
     */
    private val prefs: ProtoPreferences =
        PrefsProvider.getInstance().open("sp_config.cfg")

    fun getAppLanguage(): String {
        var lang = prefs.getString("locale_language", "") ?: ""
        if (lang.isEmpty()) {
            lang = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage()
        }
        return lang
    }
}
