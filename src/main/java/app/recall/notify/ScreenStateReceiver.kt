package app.recall.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Screen-off / unlock receiver of the recall loop: restarts the loop's tick when loops are queued
 * and no tick is pending.
 */
class ScreenStateReceiver(private val kind: Int, private val notifier: RecallNotifier) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (notifier.queue.isNotEmpty() && !notifier.hasMessages(1)) {
            notifier.sendEmptyMessage(1)
        }
    }
}
