/*
 * Gives callers one entry point for fetching notifications, forwarding each request unchanged to
 * an API instance that is created on first use and reused afterwards.
 */
package free.proxy.browser.privatbrowser.sites.unblock.api

import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse

import retrofit2.http.Body

object NotificationRepo {
    /**
     * lazy calls the factory once, on first access, under its default synchronized mode.
     */
    private val notificationApi: NotificationApi by lazy(NotificationApiFactory)

    suspend fun getNotification(
        @Body request: NotificationRequest
    ): MatrixResponse<NotificationResponse> {
        return notificationApi.getNotification(request)
    }
}
