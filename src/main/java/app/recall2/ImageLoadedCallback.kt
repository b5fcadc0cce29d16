/*
 * Success path for a remote image load. It cancels the timeout message keyed by the id, then shows
 * the recall with the downloaded drawable if its pending entry still exists. It removes that
 * entry, so the recall is shown only once.
 */
package app.recall2

import android.graphics.drawable.Drawable

import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallData

import java.util.concurrent.ConcurrentHashMap

internal class ImageLoadedCallback(
    private val notifier: RecallNotifier,
    private val pending: ConcurrentHashMap<Int, PendingRecall>,
    private val recallData: RecallData,
    private val notifyId: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(pendingRecall: Any?, drawable: Any?, id: Any?): Any {
        pendingRecall as PendingRecall
        drawable as Drawable
        val sel = id as Int
        RecallNotifier.getHandler(notifier).removeMessages(sel)
        val p = pending[sel]
        if (p != null) {
            RecallNotifier.showNotification(notifier, drawable, recallData, p.launchStyle, p.actionConfig, notifyId)
            pending.remove(sel)
        }
        return Unit
    }
}
