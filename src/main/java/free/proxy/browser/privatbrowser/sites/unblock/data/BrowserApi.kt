/*
 * Declares a Retrofit endpoint that posts a hot-website request body and suspends until the
 * wrapped response arrives.
 */
package free.proxy.browser.privatbrowser.sites.unblock.data

import com.zenralix.browser.nano.*
import com.zenralix.matrix.api.MatrixResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface BrowserApi {
    @POST("/tool-api/browser/hot-website")
    suspend fun hotWebsite(@Body request: `BrowserProto$HotWebsiteRequest`): MatrixResponse<`BrowserProto$HotWebsiteResponse`>
}
