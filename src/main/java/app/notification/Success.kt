/*
 * The StoreResult case that exposes a NotificationResponse as public data.
 */
package app.notification

import com.zenralix.notification.nano.RecallProto.NotificationResponse

data class Success(val data: NotificationResponse) : StoreResult()
