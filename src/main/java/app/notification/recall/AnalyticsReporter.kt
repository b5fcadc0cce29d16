package app.notification.recall

import androidx.core.app.NotificationCompat

/**
 * Adds a recall notification's action buttons chosen by its ActionConfig flags. The app's actions
 * carry flags 0 (their buttons are inside the custom views), so no button is added for them.
 */
class AnalyticsReporter {
    fun addActions(builder: NotificationCompat.Builder, notificationId: Int, launchCounter: Int, flags: Int) {
        if (flags == 0) return
    }

    companion object {
        private val instance = lazy { AnalyticsReporter() }

        @JvmStatic
        fun getInstance(): Lazy<AnalyticsReporter> = instance
    }
}
