/*
 * Delivers recall launches and handles what follows them. sendLaunch passes a launch to the lazily
 * created RecallNotifier. scheduleRecall reports a shown event half a second later, and only while
 * the notification is still active. The companion builds the delete and cancel broadcasts, trims
 * surplus notifications and removes dismissed ids from NotifyHelper. Its action strings are built
 * from the app package when the companion initialises, so BrowserApp.instance must already exist
 * by then.
 */
package app.recall2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.service.notification.StatusBarNotification
import app.prefs.PrefsProvider
import app.recall.notify.NotifyHelper
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

class RecallNotifier2 {
    /**
     * Starts at 1000, so the first nextId returns 1001; the atomic increment gives each concurrent
     * caller a distinct id.
     */
    private val idCounter = AtomicInteger(1000)
    private val handlerLazy = lazy(ServiceFactory.HANDLER)

    fun nextId() = idCounter.addAndGet(1)

    fun sendLaunch(context: Context, recallData: RecallData, launchStyle: LaunchStyle, actionConfig: ActionConfig, launchCounter: Int, launchMode: List<Int>) {
        (launcherLazy.value as RecallNotifier).enqueue(context, recallData, launchStyle, actionConfig, launchCounter, launchMode)
    }

    fun scheduleRecall(eventName: String, context: Context, id: Int, data: RecallData, launchCounter: Int) {
        val extras = mapOf("present_mod" to "notification")
        (handlerLazy.value as android.os.Handler).postDelayed({
            reportIfShown(context, id, this, data, eventName, launchCounter, extras)
        }, 500L)
    }

    companion object {
        private val DELETE_ACTION = BrowserApp.instance.packageName + ".Action.Recall.Notification.Delete"
        private val CANCEL_ACTION = BrowserApp.instance.packageName + ".Action.Recall.Notification.Cancel"

        fun getDeleteAction() = DELETE_ACTION

        fun getCancelAction() = CANCEL_ACTION

        private val notifyHelperLazy = lazy(ServiceFactory.RECEIVERS)
        fun getNotifyHelper() = notifyHelperLazy

        private val launcherLazy = lazy(ServiceFactory.CONTEXT_SERVICE)

        // Reports the event only if the notification is still showing (or its state can't be read)
        fun reportIfShown(context: Context, targetId: Int, builder: RecallNotifier2, data: RecallData, eventName: String, launchCounter: Int, extras: Map<String, String?>) {
            try {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                for (notification in manager.activeNotifications) {
                    // When the id is no longer active, for example because it was dismissed or
                    // trimmed, the loop ends without reporting.
                    if (notification.id == targetId) {
                        RecallUtils.extractDollarToken(data.scene)
                        RecallUtils.reportEvent(eventName, data, launchCounter, extras)
                        return
                    }
                }
            } catch (_: Exception) {
                RecallUtils.extractDollarToken(data.scene)
                RecallUtils.reportEvent(eventName, data, launchCounter, extras)
            }
        }

        fun buildCancelPendingIntent(data: RecallData, launchCounter: Int, id: Int): PendingIntent {
            val intent = Intent(CANCEL_ACTION).apply {
                // Setting the package limits the broadcast to this app's own receivers.
                setPackage(BrowserApp.instance.packageName)
                putExtra("key_data", data)
                // The "later" cancel type is the only extra that separates this intent from the
                // delete intent.
                putExtra("key_recall_cancel_type", "later")
                putExtra("del_launch_counter", launchCounter)
                putExtra("key_notify_id", id)
            }
            // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added
            // there.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The notification id doubles as the request code, so each notification keeps its own
            // intent, and FLAG_UPDATE_CURRENT replaces the extras when an id is reused.
            return PendingIntent.getBroadcast(BrowserApp.instance, id, intent, flags)
        }

        // Keeps at most the configured number of recall notifications, cancelling the surplus
        fun trimNotifications(excludeId: Int, context: Context) {
            try {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val candidates = ArrayList<StatusBarNotification>()
                for (notification in manager.activeNotifications) {
                    // Id 10101 and excludeId are neither counted nor cancelled, so they can remain
                    // on top of the limit.
                    if (notification.id != 10101 && notification.id != excludeId) {
                        candidates.add(notification)
                    }
                }
                val sorted = candidates.sortedWith(NotificationComparator(0))
                val limit = PrefsProvider.of(context).preferences("page_recall").getInt("key_rc_max_n_t_count", 3)
                if (sorted.size > limit) {
                    // The first size-minus-limit entries in NotificationComparator(0) order are
                    // cancelled: with 5 candidates and the default limit of 3, the first 2 are
                    // removed.
                    for (i in sorted.subList(0, sorted.size - limit)) {
                        manager.cancel(i.id)
                        // Each cancelled id is also removed from NotifyHelper's tracking.
                        NotifyHelper.getLazyInstance().value.remove(i.id)
                    }
                }
            } catch (_: Exception) {
            }
        }

        fun buildDeletePendingIntent(context: Context, data: RecallData, launchCounter: Int, id: Int): PendingIntent {
            val intent = Intent(DELETE_ACTION).apply {
                setPackage(BrowserApp.instance.packageName)
                putExtra("key_data", data)
                putExtra("del_launch_counter", launchCounter)
                putExtra("key_notify_id", id)
            }
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // Unlike the cancel intent, this one is created with the caller's context rather than
            // BrowserApp.instance.
            return PendingIntent.getBroadcast(context, id, intent, flags)
        }

        fun onNotificationDismissed(intent: Intent?) {
            // A null intent returns early, and an intent without the extra passes -1 to remove.
            val id = intent?.getIntExtra("key_notify_id", -1) ?: return
            NotifyHelper.getLazyInstance().value.remove(id)
        }
    }
}
