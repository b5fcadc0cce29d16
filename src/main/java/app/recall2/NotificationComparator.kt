package app.recall2

import android.service.notification.StatusBarNotification

/**
 * Orders posted notifications by post time: order 0 oldest first, any other order newest first.
 */
class NotificationComparator(private val order: Int) : Comparator<StatusBarNotification> {
    override fun compare(a: StatusBarNotification, b: StatusBarNotification): Int =
        if (order == 0) a.postTime.compareTo(b.postTime) else b.postTime.compareTo(a.postTime)
}
