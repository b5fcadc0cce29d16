package app.notification

import com.zenralix.notification.nano.RecallProto.NotificationResponse

/**
 * Result of one fetch of the notification contents: the response, or the error that left the
 * stored data untouched.
 */
sealed class StoreResult {
    data class StoreSuccess(val data: NotificationResponse) : StoreResult()
    data class StoreError(val exception: Exception) : StoreResult()
}
