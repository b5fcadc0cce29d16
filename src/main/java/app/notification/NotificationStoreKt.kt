/*
 * Provides the notification DataStore through a Context extension whose dataStore delegate keeps
 * one instance for the file, converting bytes with NotificationResponseSerializer;
 * getNotificationStore only forwards to that extension.
 */
package app.notification

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.zenralix.notification.nano.RecallProto.NotificationResponse

// DataStore holding the last notification response, kept in "notificationResponse.pb".
internal val Context.recallDataStore: DataStore<NotificationResponse>
    by dataStore(
        fileName = "notificationResponse.pb",
        serializer = NotificationResponseSerializer
    )

internal fun getNotificationStore(context: Context): DataStore<NotificationResponse> = context.recallDataStore
