/*
 * Posts one notification for a recall loop. It takes a fresh id, lets the loop update its content
 * and views, then builds and posts the notification. It also queues removal of the loop's previous
 * notification, trims and schedules further recalls, and removes the loop from the handler queue
 * once its trigger limit is passed.
 */
package app.recall.notify

import androidx.core.app.NotificationManagerCompat
import app.recall.RecallLocator
import app.recall2.RecallNotifier2

internal class RecallNotifyCoroutine(
    val loopInfo: RecallLoopInfo,
    val handler: RecallNotifier
) {

    suspend fun sendNotification() {
        val builder = loopInfo.builder
        // Read before recordNotifyId overwrites it, so it still names the previous notification of
        // this loop, or -1 on the first send.
        val lastNotifyId = loopInfo.lastNotifyId
        val notifyId = RecallLocator.notifier().nextId()
        // Must run before builder.build() so the posted notification carries the new views, group
        // and content intent.
        loopInfo.processRecall(handler.context, notifyId, handler.loader)

        if (loopInfo.shouldShow(handler.context)) {
            RecallNotifier.alertUser(handler)
        }

        val context = handler.context
        val notificationManager = NotificationManagerCompat.from(context)
        val context2 = handler.context
        val data = loopInfo.data
        val launchCounter = loopInfo.launchCounter
        val deleteIntent = RecallNotifier2.buildDeletePendingIntent(context2, data, launchCounter, notifyId)
        builder.setDeleteIntent(deleteIntent)

        val notification = builder.build()
        loopInfo.recordNotifyId(notifyId)

        // removes the previous notification of this loop shortly after the new one is posted
        if (lastNotifyId != -1) {
            val deleteMsg = handler.obtainMessage(2, lastNotifyId)
            handler.sendMessageDelayed(deleteMsg, 500)
        }

        notificationManager.notify(notifyId, notification)

        val config = RecallLocator.notifier()
        val context3 = handler.context
        RecallNotifier2.trimNotifications(notifyId, context3)
        RecallLocator.notifier().scheduleRecall(
            loopInfo.getEventName(), handler.context,
            notifyId, loopInfo.data, loopInfo.launchCounter
        )

        // Incremented only after scheduling, so getEventName reports this send's count; the first
        // send uses the event name without a suffix.
        loopInfo.incrementTriggerCount()
        if (loopInfo.isCountExceeded()) {
            handler.queue.remove(loopInfo)
        }

        RecallNotifier.readPreloadFlag(handler)
    }
}
