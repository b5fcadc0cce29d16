package app.recall.notify

import androidx.core.app.NotificationManagerCompat
import app.device.NetworkUtils

internal class RecallNotifyCoroutine(
    val loopInfo: RecallLoopInfo,
    val handler: RecallNotifier
) {

    suspend fun sendNotification() {
        val builder = loopInfo.builder
        // Read before recordNotifyId overwrites it, so this still refers to the previous post.
        val lastNotifyId = loopInfo.lastNotifyId
        val notifyId = NetworkUtils.getConfig().nextId()
        loopInfo.processRecall(handler.getContext(), notifyId, handler.getLoader())

        if (loopInfo.shouldShow(handler.getContext())) {
            handler.alertUser()
        }

        val context = handler.getContext()
        val notificationManager = NotificationManagerCompat.from(context)
        val context2 = handler.getContext()
        val data = loopInfo.data
        val launchCounter = loopInfo.launchCounter
        val deleteIntent = NetworkUtils.getConfig().buildDeletePendingIntent(context2, data, launchCounter, notifyId)
        // Set before build() so the built notification carries this delete intent.
        builder.setDeleteIntent(deleteIntent)

        val notification = builder.build()
        loopInfo.recordNotifyId(notifyId)

        // removes the previous notification of this loop shortly after the new one is posted
        if (lastNotifyId != -1) {
            val deleteMsg = handler.obtainMessage(2, lastNotifyId)
            handler.sendMessageDelayed(deleteMsg, 500)
        }

        notificationManager.notify(notifyId, notification)

        val config = NetworkUtils.getConfig()
        val context3 = handler.getContext()
        config.trimNotifications(notifyId, context3)
        NetworkUtils.getConfig().scheduleRecall(
            loopInfo.getEventName(), handler.getContext(),
            notifyId, loopInfo.data, loopInfo.launchCounter
        )

        loopInfo.incrementTriggerCount()
        // Removal from the queue goes through equals, which ignores the trigger count.
        if (loopInfo.isCountExceeded()) {
            handler.getQueue().remove(loopInfo)
        }

        handler.readPreloadFlag()
    }
}
