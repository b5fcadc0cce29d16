/*
 * Fallback for a failed image load. It cancels the pending timeout and shows the recall with its
 * local resource icon. It then drops the pending entry. When the timeout has already taken the
 * entry, it does nothing.
 */
package app.recall2

import android.content.Context

import androidx.core.content.ContextCompat

import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

import java.util.concurrent.ConcurrentHashMap

internal class ImageFailedCallback(
    private val notifier: RecallNotifier,
    private val notifyId: Int,
    private val pending: ConcurrentHashMap<Int, PendingRecall>,
    private val context: Context,
    private val recallData: RecallData,
) : (Any?, Any?) -> Any {
    override fun invoke(pendingRecall: Any?, id: Any?): Any {
        pendingRecall as PendingRecall
        id as Int
        RecallNotifier.getHandler(notifier).removeMessages(notifyId)
        val p = pending[id]
        // If the entry is missing, the timeout handler already showed this notification, so it is
        // not shown again.
        if (p != null) {
            val drawable = ContextCompat.getDrawable(context, recallData.icon)
            RecallNotifier.showNotification(notifier, drawable, recallData, p.launchStyle, p.actionConfig, notifyId)
            pending.remove(id)
        }
        return Unit
    }
}
