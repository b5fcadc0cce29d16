package app.ads

import com.zenralix.browser.nano.`BrowserProto$HotWebsiteRequest`
import com.zenralix.browser.nano.`BrowserProto$HotWebsiteResponse`
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.proxy.nano.ProxyProto
import free.proxy.browser.privatbrowser.sites.unblock.data.BrowserApi
import free.proxy.browser.privatbrowser.sites.unblock.data.ProxyApi

/**
 * The app's server data repository (named AdCache by its callers): hot websites from BrowserApi,
 * proxy services from ProxyApi, with the last service list kept so a stored proxy ("ip:port") can
 * be found again (restore at start, SOCKS credentials for the Authenticator).
 */
class AdCache(private val browserApi: BrowserApi, private val proxyApi: ProxyApi) {
    @Volatile
    private var services: Array<ProxyProto.Service> = emptyArray()

    suspend fun fetchHotSites(): MatrixResponse<`BrowserProto$HotWebsiteResponse`> =
        browserApi.hotWebsite(`BrowserProto$HotWebsiteRequest`())

    /** Loads the proxy service list from the server; a successful list is kept. */
    suspend fun loadServices(): MatrixResponse<ProxyProto.ServicesResponse> {
        val response = proxyApi.services(ProxyProto.ServicesRequest())
        val list = response.successData?.services
        if (response.isSuccess && list != null) services = list
        return response
    }

    /** The service at "ip:port", loading the list first when it is not known yet. */
    suspend fun fetch(key: String): ProxyProto.Service? {
        service(key)?.let { return it }
        loadServices()
        return service(key)
    }

    /** The known service at "ip:port" (or at that ip when no port is given), else null. */
    fun service(address: String): ProxyProto.Service? =
        services.firstOrNull { "${it.ip}:${it.port.trim()}" == address } ?: services.firstOrNull { it.ip == address }
}
