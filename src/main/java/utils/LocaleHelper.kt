package utils

import android.content.Context
import app.core.LanguageHelper
import java.util.Locale

/** The app's language as a Locale: the language saved in the app's settings, else the system's. */
object LocaleHelper {
    @JvmStatic
    fun getLocale(context: Context): Locale = Locale(LanguageHelper.getAppLanguage())
}
