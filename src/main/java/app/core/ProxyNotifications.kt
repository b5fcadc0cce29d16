/*
 * Builds and posts the ongoing, silent app notification, whose custom views carry four shortcut
 * buttons, and starts or refreshes the foreground service. Each button opens the same activity by
 * class name, with extras naming a NotificationType. showNotification and restartForegroundService
 * both require the key_fgs_enable switch and the toolbar setting to be on first. Posting also
 * needs POST_NOTIFICATIONS to be granted, and afterwards it deletes the channel whose id lacks the
 * trailing underscore, if it exists.
 */
package app.core

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.notification.NotificationType
import app.prefs.PrefsProvider
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.service.BrowserFGService
import zen.lib.toolbar.service.AbstractFGService
import zen.lib.toolbar.service.FGServiceStarter

object ProxyNotifications {

    private fun buildActionIntent(context: Context, type: NotificationType): PendingIntent {
        // The explicit class name plus setPackage keep the intent inside this app; CLEAR_TOP
        // closes activities above an existing instance of the target in the task.
        val intent = Intent().setClassName(context, "free.proxy.browser.privatbrowser.sites.unblock.simplify.BrowserCommSimplifyFunActivity").apply {
            putExtra("key_is_from_recall", true)
            putExtra("key_is_from_page_name", "splash_standalone")
            putExtra("key_function_type", type)
            // String form of the type for the activity; any type outside the four listed falls
            // back to "home".
            putExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE", if (type == NotificationType.HOME) "home" else if (type == NotificationType.CLEAN_HISTORY) "clean_history" else if (type == NotificationType.INCOGNITO) "incognito" else if (type == NotificationType.PROXY) "proxy" else "home")
            setPackage(context.packageName)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The type's hashCode is the request code, so each type gets its own PendingIntent; extras
        // are ignored when PendingIntents are matched, so with a single code FLAG_UPDATE_CURRENT
        // would give every button the last type's extras.
        val requestCode = type.hashCode()
        // From API 31 (S), every PendingIntent must declare a mutability flag.
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        return PendingIntent.getActivity(context, requestCode, intent, pendingFlags)
    }

    fun buildNotification(cxt: Context): Notification {
        val manager = NotificationManagerCompat.from(cxt)
        // This channel id must match the channel created below on API 26 and later.
        val notification = NotificationCompat.Builder(cxt, "free.proxy.browser.privatbrowser.sites.unblock.notification_").apply {
            setAutoCancel(false)
            setOngoing(true)
            setContentTitle(cxt.resources.getString(R.string.app_name))
            setDefaults(8)
            setVibrate(null)
            setGroup("resident_notification")
            setSmallIcon(R.drawable.ic_notify_small)
            setLargeIcon(BitmapFactory.decodeResource(cxt.resources, R.drawable.ic_notify_small))

            // From API 31 an expanded layout is added; older versions get only the collapsed one.
            // Every layout gets the same four click handlers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val collapsedView = RemoteViews(cxt.packageName, R.layout.layout_notification_collapsed).apply {
                    bindActions(cxt, this)
                }
                setContent(collapsedView)
                setCustomContentView(collapsedView)

                val expandedView = RemoteViews(cxt.packageName, R.layout.layout_notification_expanded).apply {
                    bindActions(cxt, this)
                }
                setCustomBigContentView(expandedView)
            } else {
                val collapsedView = RemoteViews(cxt.packageName, R.layout.layout_notification_collapsed).apply {
                    bindActions(cxt, this)
                }
                setContent(collapsedView)
                setCustomContentView(collapsedView)
            }

            // On API 26 and later the channel is created on every build, with no badge, sound or
            // vibration; creating it again with an existing id keeps the user's settings for that
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = android.app.NotificationChannel("free.proxy.browser.privatbrowser.sites.unblock.notification_", cxt.resources.getString(R.string.app_name), android.app.NotificationManager.IMPORTANCE_DEFAULT)
                channel.setShowBadge(false)
                channel.setSound(null, AudioAttributes.Builder().setUsage(5).build())
                channel.enableVibration(false)
                manager.createNotificationChannel(channel)
            }
            setSilent(true)
        }.build()
        return notification
    }

    /**
     * Binds each of the four buttons in the given layout to the intent for its NotificationType.
     */
    private fun bindActions(context: Context, views: RemoteViews) {
        views.setOnClickPendingIntent(R.id.notification_proxy, buildActionIntent(context, NotificationType.PROXY))
        views.setOnClickPendingIntent(R.id.notification_clean, buildActionIntent(context, NotificationType.CLEAN_HISTORY))
        views.setOnClickPendingIntent(R.id.notification_incognito, buildActionIntent(context, NotificationType.INCOGNITO))
        views.setOnClickPendingIntent(R.id.notification_home, buildActionIntent(context, NotificationType.HOME))
    }

    /**
     * Both the global switch (on by default) and the toolbar setting must be true.
     */
    private fun isServiceEnabled(): Boolean {
        if (!PrefsProvider.getInstance().defaultPrefs()
                .getBoolean("key_fgs_enable", true)) return false
        if (!NotificationToolbarState.isToolbarEnabled()) return false
        return true
    }

    fun showNotification(cxt: Context) {
        if (!isServiceEnabled()) return
        try {
            val manager = NotificationManagerCompat.from(cxt)
            // Without the permission nothing is posted, and the channel cleanup below is skipped
            // as well.
            if (ContextCompat.checkSelfPermission(cxt, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) return
            // Uses the fixed id 10101, so each call replaces the earlier notification rather than
            // adding another.
            manager.notify(10101, buildNotification(cxt))
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            val manager = NotificationManagerCompat.from(cxt)
            // Failures here are ignored, because the notification has already been posted.
            if (manager.getNotificationChannel("free.proxy.browser.privatbrowser.sites.unblock.notification") != null) {
                manager.deleteNotificationChannel("free.proxy.browser.privatbrowser.sites.unblock.notification")
            }
        } catch (e: Exception) { }
    }

    fun restartForegroundService() {
        if (!isServiceEnabled()) return
        try {
            // Acts only below API 34; on newer versions this method does nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val app = PrefsProvider.getInstance().context
                val componentName = ComponentName(app, BrowserFGService::class.java)
                val intent = Intent(app, BrowserFGService::class.java)
                // A running service is refreshed in place; otherwise it is started as a data-sync
                // foreground service. Any Throwable is swallowed.
                if (FGServiceStarter.isRunning(app, componentName)) {
                    AbstractFGService.getInstance().refresh()
                } else {
                    FGServiceStarter.getInstance(app).start(intent, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, false)
                }
            }
        } catch (e: Throwable) { }
    }
}
