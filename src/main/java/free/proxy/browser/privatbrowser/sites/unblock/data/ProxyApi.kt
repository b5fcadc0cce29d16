/*
 * Declares a Retrofit endpoint that posts a services request and suspends until the wrapped
 * services response comes back.
 */
package free.proxy.browser.privatbrowser.sites.unblock.data

import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.proxy.nano.ProxyProto
import retrofit2.http.Body
import retrofit2.http.POST

interface ProxyApi {
    @POST("/tool-api/proxy/get-services")
    suspend fun services(@Body request: ProxyProto.ServicesRequest): MatrixResponse<ProxyProto.ServicesResponse>
}
