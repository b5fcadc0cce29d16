/*
 * Handles two notification broadcasts: kind 0 handles cancel actions and any other kind handles
 * notification deletion. Both report a click event tagged with present_mod notification, then
 * forward the intent to RecallNotifier2.onNotificationDismissed.
 */
package app.recall2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat

import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

import app.recall.RecallLocator

internal class RecallReceiver(val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        when (kind) {
            0 -> {
                // A cancel broadcast that lacks the intent, the data or the cancel type is ignored
                // entirely, including the dismissal callback.
                if (intent == null) return
                val data = intent.getParcelableExtra<RecallData>("key_data") ?: return
                val cancelAction = intent.getStringExtra("key_recall_cancel_type") ?: return
                RecallUtils.reportDialogClick(
                    cancelAction, data,
                    intent.getIntExtra("del_launch_counter", -1),
                    mapOf("present_mod" to "notification"),
                )
                // A missing id gives -1. Any exception from cancel is swallowed so that the
                // dismissal callback still runs.
                val notifyId = intent.getIntExtra("key_notify_id", -1)
                try {
                    NotificationManagerCompat.from(context).cancel(notifyId)
                } catch (_: Exception) {
                }
                RecallNotifier2.onNotificationDismissed(intent)
            }
            else -> {
                if (intent == null) return
                val data = intent.getParcelableExtra<RecallData>("key_data")
                val launchCounter = intent.getIntExtra("del_launch_counter", -1)
                // Deletion is still forwarded when the data extra is missing; only the report is
                // skipped.
                if (data != null) {
                    RecallUtils.reportDialogClick(
                        "notification_remove", data, launchCounter,
                        mapOf("present_mod" to "notification"),
                    )
                }
                RecallNotifier2.onNotificationDismissed(intent)
            }
        }
    }
}
