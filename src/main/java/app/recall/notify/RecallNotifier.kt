/*
 * Queues recall notifications and posts them one at a time from a main-thread Handler loop.
 * enqueue appends a RecallLoopInfo and, if no message 1 is pending, sends one. Each message 1
 * hands the queue head to RecallNotifyCoroutine and schedules the next message after the
 * configured interval, but only while the head's channel passes isChannelEnabled. When the app is
 * in the foreground and the rc_f_notify_wh_on_f preference is off, the loop only reschedules
 * itself. Message 2 cancels a posted notification, and cancelRecall drops a queued entry that
 * matches a shown id.
 */
package app.recall.notify

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.prefs.PrefsProvider
import app.recall2.RecallUtils
import coil.ImageLoader
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList

class RecallNotifier(internal val context: BrowserApp) : Handler(Looper.getMainLooper()) {

    /**
     * The head of this queue is the entry that every loop step acts on, and peek returns null when
     * the queue is empty.
     */
    internal val queue = LinkedList<RecallLoopInfo>()
    internal val loader: ImageLoader = ImageLoader.Builder(context).build()

    init {
        // One receiver instance listens for both screen-off and unlock events
        val receiver = ScreenStateReceiver(1, this)
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
        context.registerReceiver(receiver, IntentFilter(Intent.ACTION_USER_PRESENT))
    }

    companion object {
        /**
         * The shared instance is built on first access, and its constructor registers the screen
         * receivers at that point.
         */
        private val loggerLazy = lazy { RecallNotifier(BrowserApp.instance) }

        @JvmStatic
        fun getLogger(): Lazy<RecallNotifier> = loggerLazy

        fun alertUser(notifier: RecallNotifier) {
            val ctx = notifier.context
            // The value is a bit mask: bit 1 plays a sound and bit 2 vibrates. For example, 3 does
            // both, 2 only vibrates and the default 0 does nothing.
            val mode = PrefsProvider.from(ctx)["page_recall"].getInt("rc_flag_play_ny_ma", 0)
            if ((mode and 1) != 0) {
                try {
                    // When the device has no default notification sound, playback falls back to a
                    // raw resource packaged with the app.
                    val uri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        ?: Uri.parse("android.resource://${ctx.packageName}/2131886092")
                    if (uri != null) {
                        val ringtone: Ringtone? = RingtoneManager.getRingtone(ctx, uri)
                        // Routing the ringtone through the notification stream makes it follow the
                        // notification volume.
                        val attrs = AudioAttributes.Builder()
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            .build()
                        ringtone?.audioAttributes = attrs
                        ringtone?.play()
                    }
                } catch (e: Exception) {}
            }
            if ((mode and 2) != 0) {
                try {
                    // VibratorManager is used from API 31 on; older versions use the deprecated
                    // Vibrator service.
                    val vib = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        val vm = ctx.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                        vm.defaultVibrator
                    } else {
                        @Suppress("DEPRECATION")
                        ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    }
                    // A single 800 ms vibration using the deprecated one-shot overload.
                    vib.vibrate(800)
                } catch (e: Exception) {}
            }
        }

        fun readPreloadFlag(notifier: RecallNotifier) {
            val ctx = notifier.context
            PrefsProvider.from(ctx)["page_ads_control"].getBoolean("key_recall_preload_enable", false)
        }

        fun canNotifyHead(notifier: RecallNotifier): Boolean {
            // Returns false when the queue is empty, and also when the channel check throws.
            val first = notifier.queue.peek() ?: return false
            return try {
                notifier.isChannelEnabled(first.channelId)
            } catch (e: Exception) { false }
        }
    }

    /**
     * Starts from the app-wide notification switch and then narrows it by channel importance. On
     * Samsung devices, the result also requires both flash_notification and screen_notification to
     * read 0; a failed read leaves the flag as it was.
     */
    private fun isChannelEnabled(channelId: String): Boolean {
        val mgr = NotificationManagerCompat.from(context)
        var enabled = mgr.areNotificationsEnabled()
        if (enabled) {
            val ch = mgr.getNotificationChannel(channelId)
            // On Android O and later, any importance other than high or max makes the check
            // false; a missing channel leaves it unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ch != null) {
                val imp = ch.importance
                if (imp != NotificationManagerCompat.IMPORTANCE_HIGH &&
                    imp != NotificationManagerCompat.IMPORTANCE_MAX) {
                    enabled = false
                }
            }
        }
        // The second setting is read only while the flag is still true after the first.
        if (enabled && Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
            try {
                enabled = Settings.System.getInt(context.contentResolver, "flash_notification") == 0
            } catch (e: Exception) { e.printStackTrace() }
            if (enabled) {
                try {
                    enabled = Settings.System.getInt(context.contentResolver, "screen_notification") == 0
                } catch (e: Exception) { e.printStackTrace() }
            }
        }
        return enabled
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val prefs = PrefsProvider.from(context)["page_recall"]
        val active = prefs.getBoolean("rc_f_notify_wh_on_f", false)
        if (!active) {
            val mgr = BrowserApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val name = BrowserApp.instance.packageName
            // A null process list counts as not in the foreground.
            val hit = mgr.runningAppProcesses?.any { it.processName == name && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } == true
            if (hit) {
                // While the app is in the foreground, the loop only waits another interval (5000
                // ms by default) and does not post.
                if (queue.isNotEmpty()) {
                    removeMessages(1)
                    sendEmptyMessageDelayed(1, PrefsProvider.from(context)["page_recall"].getLong("rc_ntf_interval_time", 5000L))
                }
                return
            }
        }
        when (msg.what) {
            1 -> {
                // The send runs as a later main-thread task, so this handler step finishes first.
                queue.peek()?.let { GlobalScope.launch(Dispatchers.Main) { RecallNotifyCoroutine(it, this@RecallNotifier).sendNotification() } }
                // Clearing any pending message 1 keeps at most one loop tick scheduled.
                removeMessages(1)
                var enabled = false
                queue.peek()?.let {
                    try {
                        enabled = isChannelEnabled(it.channelId)
                    } catch (e: Exception) {}
                }
                // If the head's channel is disabled or the queue is empty, the loop stops until
                // enqueue sends message 1 again.
                if (enabled) sendEmptyMessageDelayed(1, PrefsProvider.from(context)["page_recall"].getLong("rc_ntf_interval_time", 5000L))
            }
            2 -> {
                // msg.obj must be a boxed Int notification id; any other type throws here.
                val id = msg.obj as Int
                NotificationManagerCompat.from(context).cancel(id)
            }
        }
    }

    fun enqueue(
        builder: NotificationCompat.Builder,
        notifyId: Int,
        drawable: Drawable?,
        data: RecallData
    ) {
        val type = data.type
        // When the scene has no token, the key is an empty string.
        val nativeKey = RecallUtils.extractDollarToken(data.scene) ?: ""

        // The per-trigger repeat count from preferences applies only when the heartfit channel
        // passes the check; otherwise each entry is shown once.
        val repeat = if (isChannelEnabled("heartfit")) {
            PrefsProvider.from(context)["page_recall"].getInt("rc_ntf_count_every_trigger", 1)
        } else 1

        queue.add(RecallLoopInfo(builder, notifyId, type, repeat, drawable, nativeKey, data))
        // An entry added while a tick is pending waits for that tick instead of starting a second
        // loop.
        if (!hasMessages(1)) sendEmptyMessage(1)
    }

    fun cancelRecall(intent: Intent?) {
        intent ?: return
        val id = intent.getIntExtra("key_notify_id", -1)
        // -1 is the sentinel for a missing extra, so such intents are ignored.
        if (id == -1) return
        var loop: RecallLoopInfo? = null
        // Only the first queued entry whose hasShownId matches is removed.
        queue.find { it.hasShownId(id) }?.let { loop = it }
        if (loop != null) queue.remove(loop!!)
    }
}
