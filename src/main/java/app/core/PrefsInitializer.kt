/*
 * Each constant is a factory that opens one named prefs file through PrefsProvider. Because the
 * enum implements a function type, a constant can be passed straight to lazy, so the file opens
 * only on first access.
 */
package app.core

import backend.PrefsBackend
import app.prefs.PrefsProvider

internal enum class PrefsInitializer : () -> PrefsBackend {
    INCOGNITO_PREFS {
        override fun createPrefs(): PrefsBackend =
            PrefsProvider.getInstance().open("incognitoMode")
    },
    NOTIFICATION_PREFS {
        override fun createPrefs(): PrefsBackend =
            PrefsProvider.getInstance().open("notification_config")
    },
    COMMON_PREFS {
        override fun createPrefs(): PrefsBackend =
            PrefsProvider.getInstance().open("common")
    };

    abstract fun createPrefs(): PrefsBackend

    /**
     * Lets lazy(...) call the constant as its initializer.
     */
    override fun invoke(): PrefsBackend = createPrefs()
}
