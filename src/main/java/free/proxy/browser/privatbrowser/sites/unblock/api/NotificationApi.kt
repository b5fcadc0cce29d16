/*
 * Retrofit endpoint that posts a protobuf notification request and suspends until the wrapped
 * response arrives.
 */
package free.proxy.browser.privatbrowser.sites.unblock.api

import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApi {

    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL, not
     * from any path the base URL carries.
     */
    @POST("/tool-api/get-contents")
    suspend fun getNotification(@Body request: NotificationRequest): MatrixResponse<NotificationResponse>

}
