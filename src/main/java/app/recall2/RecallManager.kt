/*
 * Gates and dispatches recall notifications. shouldShowRecall is a separate static gate: it
 * refuses on an empty scene, an ad-count cap, a launcher-state mismatch, the app being in the
 * foreground, or a notification posted too recently. onRecallAction loads the scene's content and
 * action config on a background dispatcher, picks a body for each requested mode, and then moves
 * to the main thread to pass the notification modes to sendRecall. sendRecall packs everything
 * into a RecallData and hands it to the notifier.
 */
package app.recall2

import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.service.notification.StatusBarNotification
import app.launcher.LauncherStateTracker
import app.prefs.PrefsProvider
import app.recall.RecallLocator
import app.session.PlaybackSession
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class RecallManager(private val context: Context) {
    /**
     * Incremented once for each accepted action, so the first call gets idx 1; that value goes
     * into the intent, the payload and the notifier as the launch counter.
     */
    private val counter = AtomicInteger(0)

    fun onRecallAction(scene: String?, launchSource: Int, extras: Bundle?, context: BrowserApp) {
        if (scene.isNullOrEmpty()) return
        // The content lookup uses only the extracted token; a scene with no token ends the call
        // before the counter moves.
        val sceneName = RecallUtils.extractDollarToken(scene) ?: return
        val idx = counter.addAndGet(1)
        GlobalScope.launch(Dispatchers.Default) {
            val entity = RecallLocator.contentSource().loadRecallContent(sceneName, extras) ?: return@launch
            val actionConfig = RecallLocator.actionConfig(entity.action) ?: return@launch
            // Values outside 1..4 are dropped and an empty result falls back to mode 3; for
            // example, modes 2 and 7 become [2], and 9 alone becomes [3].
            val modes = entity.mode.map { it.toInt() }.filter { it >= 1 && it <= 4 }.ifEmpty { listOf(3) }
            var notifyBody: String? = null
            var dialogBody: String? = null
            var fsiBody: String? = null
            for (mode in modes) {
                when {
                    mode == 3 || mode == 4 -> {
                        val templates = entity.notificationTemplate
                        // With no templates, the content source's shared notificationStyle is
                        // used; otherwise one template is picked at random on each call.
                        notifyBody = if (templates.isEmpty()) RecallLocator.contentSource().notificationStyle
                        else templates.random()
                        fsiBody = RecallUtils.resolveGroup(entity)
                    }
                    mode == 1 || mode == 2 -> {
                        dialogBody = RecallUtils.resolveGroup(entity)
                    }
                }
            }
            // One style serves every mode, so a later mode in the loop overwrites a body set by an
            // earlier one.
            val groups = LaunchStyle(notifyBody, dialogBody, fsiBody)
            withContext(Dispatchers.Main) {
                // Only modes 3 and 4 are sent; with modes [3, 4], sendRecall runs twice with the
                // same style and idx, while modes 1 and 2 only fill dialogBody.
                for (mode in modes) {
                    if (mode == 3 || mode == 4) {
                        sendRecall(this@RecallManager, groups, mode, scene, actionConfig, entity, extras, idx, modes, launchSource)
                    }
                }
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val adFlowLazy = lazy(ServiceFactory.RECALL_VIEW) as Lazy<RecallManager>

        @JvmStatic
        fun getAdFlowLazy(): Lazy<RecallManager> = adFlowLazy
        /**
         * Default gap of 15000 ms, used when page_recall has no key_rc_post_n_t_min_interval.
         */
        private val minIntervalMs = TimeUnit.SECONDS.toMillis(15L)

        fun sendRecall(manager: RecallManager, style: LaunchStyle, present: Int, scene: String, actionConfig: ActionConfig, entity: RecallContentEntity, extras: Bundle?, idx: Int, modes: List<Int>, launchSource: Int) {
            // Nothing is posted when the mode-3/4 branch found neither a template nor a
            // notificationStyle.
            val body = style.notification ?: return
            val intent = RecallUtils.buildRecallIntent(manager.context, actionConfig, entity, body, style.getChannels(), launchSource, idx, scene, extras)
            val payload = RecallData(actionConfig.id, scene, entity, intent, actionConfig.action.key, extras, body, present, style.getChannels(), launchSource)
            val notifier = RecallLocator.notifier()
            notifier.sendLaunch(manager.context, payload, style, actionConfig, idx, modes)
        }

        @JvmStatic
        fun shouldShowRecall(scene: String?, launchSource: Int, extras: Bundle?, payload: JSONObject?, context: BrowserApp): Boolean {
            if (scene.isNullOrEmpty()) return false
            val prefs = PrefsProvider.of(context).preferences("page_recall")
            val adCount = prefs.getInt("rc_ad_action_count", 0)
            var adEligible = true
            // The cap applies only when rc_ad_action_count is positive; with no current session or
            // an empty type list the check passes. Example: cap 2 and 2 recorded ads of types 5 or
            // 6, so 2 >= 2 and the recall is refused.
            if (adCount > 0) {
                val showTypes = prefs.getIntArray("rc_ad_types", intArrayOf(5, 6))
                val adAction = prefs.getInt("rc_ad_acton", 1)
                if (showTypes.isNotEmpty()) {
                    val active = PlaybackSession.current()
                    if (active != null && active.countRecordedAds(adAction, showTypes) >= adCount) {
                        adEligible = false
                    }
                }
            }
            if (!adEligible) return false
            // For launch source 1073741824 a current launcher state is required; only the
            // Launcher_State_Change_Alert scene is checked further.
            if (launchSource == 1073741824) {
                val isClean = if (LauncherStateTracker.current() != null && !scene.isNullOrEmpty()) {
                    if (RecallUtils.extractDollarToken(scene) == "Launcher_State_Change_Alert") {
                        if (extras != null && payload != null && payload.has("launcher_state_change_action")) {
                            val expected = payload.optJSONArray("launcher_state_change_action")
                            val actual = extras.getInt("launcher_state_change_action")
                            if (expected != null && expected.length() != 0) {
                                var bitmask = 0
                                // The allowed actions are ORed into a mask, and the actual action
                                // must fit inside it: allowed [1, 4] gives 5, so 4 passes and 2
                                // fails; 0 always passes.
                                for (index in 0 until expected.length()) bitmask = bitmask or expected.getInt(index)
                                (bitmask and actual) == actual
                            } else true
                        } else true
                    } else true
                } else false
                if (!isClean) return false
            }
            if (launchSource != 2) {
                // Skip while the app itself is in the foreground
                val atm = BrowserApp.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val target = BrowserApp.instance.packageName
                if (atm.runningAppProcesses?.any { it.processName == target && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND } == true) return false
            }
            try {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val active = ArrayList<StatusBarNotification>()
                for (notification in manager.activeNotifications) {
                    if (notification.id != 10101) active.add(notification)
                }
                // Id 10101 is ignored; with no other notification the recall is allowed, otherwise
                // the first one after NotificationComparator(1) sorting sets the gap.
                val newest = active.sortedWith(NotificationComparator(1)).firstOrNull() ?: return true
                val minInterval = PrefsProvider.of(context).preferences("page_recall").getLong("key_rc_post_n_t_min_interval", minIntervalMs)
                // The comparison is strict: a notification posted 10 s ago, checked against the
                // default, gives 10000 > 15000, which is false, so the recall is refused. Read
                // failures allow the recall.
                return System.currentTimeMillis() - newest.postTime > minInterval
            } catch (_: Exception) {
                return true
            }
        }
    }
}
