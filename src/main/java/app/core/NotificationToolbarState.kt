/*
 * Reports whether the notification toolbar is on. A user choice stored in notification_config
 * wins; otherwise key_fgs_default_status from the default prefs applies, and it is true when
 * absent.
 */
package app.core

import backend.PrefsBackend
import app.prefs.PrefsProvider

object NotificationToolbarState {
    private val prefsHolder: PrefsBackend by lazy(PrefsInitializer.NOTIFICATION_PREFS)

    fun isToolbarEnabled(): Boolean {
        val defaultStatus = PrefsProvider.getInstance()
            .defaultPrefs()
            .getBoolean("key_fgs_default_status", true)
        return prefsHolder.getBoolean("user_set_notification_toolbar", defaultStatus)
    }

    /**
     * True once the user has saved any choice, including false.
     */
    fun hasToolbarSetting(): Boolean =
        prefsHolder.contains("user_set_notification_toolbar")
}
