/*
 * Posts recall notifications after choosing the large icon. Package triggers use an installed
 * app's icon, recalls with no image URL use the local resource icon, and the rest use a remote
 * image fetched with Coil. Remote loads wait in a concurrent map keyed by notifyId. A main-looper
 * message with that id as its what fires after two seconds to show the local icon instead.
 * Whichever of the image callback or the timeout removes the entry first shows the notification.
 * buildNotification checks that notifications and the channel are enabled, then posts custom
 * remote views or hands the builder to another notifier, depending on a stored preference.
 */
package app.recall2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import free.proxy.browser.privatbrowser.sites.unblock.R
import android.app.NotificationChannel

import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import app.recall.RecallLocator
import app.notification.recall.AnalyticsReporter
import app.notification.remote.RemoteViewFactory
import app.prefs.PrefsProvider
import coil.ImageLoader

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Shows recall notifications, loading the remote image first when the data has one.
 */
internal class RecallNotifier(private val context: Context) {
    /**
     * Grace period for the remote image; once it passes, the timeout message shows the local icon.
     */
    private val timeoutMillis = 2000L
    /**
     * Recalls whose image is still loading, keyed by notifyId. Only enqueue adds entries. The
     * timeout handler or an image callback removes each one, whichever reaches it first.
     */
    private val pendingRecalls = ConcurrentHashMap<Int, PendingRecall>()
    private val imageLoader: ImageLoader
    private val handler: Handler

    init {
        val browserApp = BrowserApp.instance
        imageLoader = ImageLoader.Builder(browserApp).build()
        // Falls back to the local icon when the image did not load in time.
        handler = Handler(Looper.getMainLooper()) { msg ->
            val pending = pendingRecalls
            // msg.what carries the notifyId. Example: if the image is still loading at 2000 ms,
            // the entry is removed here and the local icon is shown. A load that finishes later
            // finds no entry and shows nothing.
            val p = pending[msg.what]
            if (p != null) {
                pending.remove(msg.what)
                val ctx: Context = BrowserApp.instance
                val drawable = ContextCompat.getDrawable(ctx, p.recallData.icon)
                buildNotification(drawable, p.recallData, p.launchStyle, p.actionConfig, p.notifyId)
            }
            true
        }
    }

    fun enqueue(
        context: Context,
        data: RecallData,
        launchStyle: LaunchStyle,
        actionConfig: ActionConfig,
        notifyId: Int,
        launchMode: List<Any>,
    ) {
        // For this trigger value the icon comes from the package named in the trigger extras. If
        // that package is absent or not installed, control falls through to the URL path below.
        if (data.trigger == 0x80) {
            val extras = data.triggerExtras
            var icon: Drawable? = null
            if (extras is Bundle) {
                val pkg = extras.getString("android.intent.extra.PACKAGE_NAME", null)
                if (!pkg.isNullOrEmpty()) {
                    try {
                        val ctx: Context = BrowserApp.instance
                        val info = ctx.packageManager.getApplicationInfo(pkg, 0x80)
                        icon = info.loadIcon(ctx.packageManager)
                    } catch (_: PackageManager.NameNotFoundException) {
                    }
                }
            }
            val drawableToUse = icon
            if (drawableToUse != null) {
                buildNotification(drawableToUse, data, launchStyle, actionConfig, notifyId)
                return
            }
        }

        val url = data.content.iconUrl
        // An empty URL and the literal text "null" both count as no image, so the local icon is
        // shown at once without waiting.
        if (url.isNullOrEmpty() || data.content.iconUrl == "null") {
            val icon0 = ContextCompat.getDrawable(context, data.icon)
            buildNotification(icon0, data, launchStyle, actionConfig, notifyId)
            return
        }

        val pending = pendingRecalls
        // Only one recall per scene may wait for an image. A second enqueue for the same scene
        // while the first is pending is dropped without showing anything.
        for ((_, existing) in pending.entries) {
            if (existing.recallData.scene == data.scene) return
        }

        // The what value is notifyId, which is the value the callbacks pass to removeMessages to
        // cancel this timeout.
        handler.sendEmptyMessageDelayed(notifyId, timeoutMillis)
        val pendingTask = PendingRecall(
            recallData = data,
            launchStyle = launchStyle,
            actionConfig = actionConfig,
            notifyId = notifyId,
            launchMode = launchMode,
            onImageLoaded = ImageLoadedCallback(this, pending, data, notifyId),
            onImageFailed = ImageFailedCallback(this, notifyId, pending, context, data),
        )
        // A later enqueue with the same notifyId but a different scene replaces this entry, and
        // the callbacks then act on the newer one.
        pending[notifyId] = pendingTask
        pendingTask.loadImage(imageLoader)
    }

    companion object {
        fun getHandler(notifier: RecallNotifier): Handler = notifier.handler

        fun showNotification(
            notifier: RecallNotifier,
            icon: Drawable?,
            data: RecallData,
            launchStyle: LaunchStyle,
            actionConfig: ActionConfig,
            notifyId: Int,
        ) {
            buildNotification(icon, data, launchStyle, actionConfig, notifyId)
        }

        /**
         * Returns early, after logging popup_notification_fail with a reason, when notifications
         * are disabled for the app or the channel's importance is none.
         */
        private fun buildNotification(
            icon: Drawable?,
            data: RecallData,
            launchStyle: LaunchStyle,
            actionConfig: ActionConfig,
            notifyId: Int,
        ) {
            val ctx: Context = BrowserApp.instance
            val manager = NotificationManagerCompat.from(ctx)
            if (!manager.areNotificationsEnabled()) {
                val m = LinkedHashMap<String, String>()
                m["reason"] = "notification_disable"
                PrefsProvider.logEvent("popup_notification_fail", m)
                return
            }
            // The action is only read here; its value is not used.
            if (BrowserApp.instance.isVerified) {
                data.content.action
            }

            val channelId = "heartfit"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // channelId is always "heartfit", so this always deletes the "heartfit_" channel
                // before creating or refreshing the current one.
                manager.deleteNotificationChannel(if (channelId == "heartfit_") "heartfit" else "heartfit_")
                val channel = NotificationChannel(channelId, ctx.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                channel.setSound(null, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                channel.enableVibration(false)
                channel.setShowBadge(true)
                // Creating a channel that already exists does not override the importance the user
                // chose, and the check below reads that importance.
                manager.createNotificationChannel(channel)
                val ch = manager.getNotificationChannel(channelId)
                val imp = ch?.importance
                if (imp != null && imp == NotificationManager.IMPORTANCE_NONE) {
                    val m = LinkedHashMap<String, String>()
                    m["reason"] = "channel_disable"
                    PrefsProvider.logEvent("popup_notification_fail", m)
                    return
                }
            }

            val builder = NotificationCompat.Builder(ctx, channelId)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.robot_32)
                .setOngoing(false)
                .setContentTitle(ctx.resources.getString(R.string.app_name))
                .setDefaults(8)
                .setVibrate(null)
                .setLargeIcon(BitmapFactory.decodeResource(ctx.resources, R.drawable.robot_32))
                .setGroupSummary(false)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOnlyAlertOnce(false)

            // The stored layout type picks the branch below and defaults to 1. Any other value
            // except 3 posts nothing, although the launch report on the next line is still sent.
            val style = PrefsProvider.forContext(ctx).prefs("page_recall")
                .getInt("key_rc_notification_lp_type", 1)
            RecallUtils.reportDialogLaunch(data.scene, data.content, launchStyle.describe(), notifyId, data.trigger)

            when (style) {
                1 -> {
                    // A fresh id from the shared notifier serves as the posted notification id,
                    // the PendingIntent request code and the key_notify_id extra. notifyId remains
                    // the recall's own id, passed on to the views and reports.
                    val notificationId = RecallLocator.notifier().nextId()
                    data.intent.putExtra("key_notify_id", notificationId)
                    // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                    // is added there.
                    val piFlags = if (Build.VERSION.SDK_INT >= 31) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    val clickPi = PendingIntent.getActivity(
                        BrowserApp.instance,
                        notificationId,
                        data.intent,
                        piFlags,
                    )
                    builder.setContentIntent(clickPi)
                    val smallRemote = RemoteViewFactory(0).getRemoteView(data.uiTemplate, data, notifyId, icon, notificationId)
                    val bigRemote = RemoteViewFactory(1).getRemoteView(data.uiTemplate, data, notifyId, icon, notificationId)
                    builder.setGroup("heartfit_$notificationId")
                    // On API 31 and above, the factory-1 view is the collapsed content and the
                    // factory-0 view is the expanded one. Below 31 only the factory-0 view is set.
                    // Heads-up always uses the factory-0 view.
                    if (Build.VERSION.SDK_INT >= 31) {
                        builder.setContent(bigRemote)
                        builder.setCustomContentView(bigRemote)
                        builder.setCustomBigContentView(smallRemote)
                    } else {
                        builder.setContent(smallRemote)
                        builder.setCustomContentView(smallRemote)
                    }
                    builder.setCustomHeadsUpContentView(smallRemote)
                    AnalyticsReporter.getInstance().value.addActions(builder, notificationId, notifyId, actionConfig.flags)
                    RecallNotifier2.trimNotifications(notificationId, ctx)
                    RecallLocator.notifier().scheduleRecall("event_recall_notification_dialog_show", ctx, notificationId, data, notifyId)
                    builder.setDeleteIntent(RecallNotifier2.buildDeletePendingIntent(ctx, data, notifyId, notificationId))
                    manager.notify(notificationId, builder.build())
                }
                3 -> {
                    // Style 3 passes the unbuilt builder, with the recall's notifyId and icon, to
                    // another notifier to post.
                    app.recall.notify.RecallNotifier.getLogger().value.enqueue(builder, notifyId, icon, data)
                }
            }
        }
    }
}
