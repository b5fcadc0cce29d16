package app.recall2

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.service.notification.StatusBarNotification
import app.notification.getNotificationStore
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Test helpers: cached notification contents, and waiting for posted notifications. */
object RecallTestSupport {
    fun info(scene: String, action: String, title: String, template: String = "notification_160_style1") =
        NotificationInfo().apply {
            contentId = "c-$title"
            this.title = title
            content = "content of $title"
            positiveBtn = "Open"
            negativeBtn = "Later"
            iconUrl = ""
            notificationTemplate = arrayOf(template)
            dialogTemplate = arrayOf("dialogWeather_1")
            mode = intArrayOf(3)
            this.action = action
            language = "en"
            this.scene = scene
        }

    /** The user has left the app: its process is no longer in the foreground. */
    fun appInBackground(context: Context) {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        shadowOf(am).setProcesses(listOf(android.app.ActivityManager.RunningAppProcessInfo().apply {
            processName = context.packageName
            importance = android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        }))
    }

    /** Writes page_recall settings (what the remote policy would set). */
    fun recallSettings(context: Context, vararg values: Pair<String, Any>) {
        val editor = app.prefs.PrefsProvider.of(context).preferences("page_recall").edit()
        for ((key, value) in values) {
            when (value) {
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Boolean -> editor.putBoolean(key, value)
                else -> editor.putString(key, value.toString())
            }
        }
        editor.commit()
    }

    /** Empties the stored contents (as on a fresh install). */
    fun clearCache(context: Context) = runBlocking {
        getNotificationStore(context).updateData {
            NotificationResponse().apply { notifications = emptyArray(); displayedIds = emptyArray(); ttl = 0 }
        }
    }

    /** Stores contents as the server's cached answer, valid for an hour. */
    fun cache(context: Context, vararg infos: NotificationInfo) = runBlocking {
        getNotificationStore(context).updateData {
            NotificationResponse().apply {
                notifications = arrayOf(*infos)
                displayedIds = emptyArray()
                ttl = System.currentTimeMillis() + 3_600_000L
            }
        }
    }

    /** Runs the main looper until the notification manager shows at least [count] notifications (or 5 s pass). */
    fun awaitNotifications(context: Context, count: Int = 1, timeoutMs: Long = 5_000): List<StatusBarNotification> {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (nm.activeNotifications.size >= count) break
            Thread.sleep(20)
        }
        return nm.activeNotifications.toList()
    }
}
