/*
 * Fetches a proxy service in the background and routes one lazily created local WebViewProxy
 * through it as the SOCKS upstream, then installs the Authenticator built by ProxyManager as the
 * JVM default.
 */
package app.proxy

import app.ads.AdCache
import app.core.ProxyManager
import com.zenralix.proxy.nano.ProxyProto.Service
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import proxy.WebViewProxy
import java.net.Authenticator

class ProxyController2(private val proxyRepo: AdCache) {
    @Volatile
    private var proxyServer: WebViewProxy? = null

    fun fetchProxy(key: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val fetchedService = proxyRepo.fetch(key)

            if (fetchedService != null) {
                startProxy(fetchedService)
            }
        }
    }

    /**
     * Clears the upstream but keeps the local server, so a later startProxy reuses it.
     */
    fun stopProxy() {
        proxyServer?.setSocksProxy(null, 0, null, null)
    }

    fun startProxy(service: Service) {
        // Falls back to 1080 when the port text does not parse; it is not trimmed first, so "
        // 8080" also gives 1080.
        var port = 1080
        try {
            port = service.port.toInt()
        } catch (e: Exception) {
        }

        // Double-checked creation: the volatile read skips the lock once a server exists, and the
        // second check inside the lock stops two threads from starting two servers.
        val server = proxyServer ?: synchronized(this) {
            proxyServer ?: WebViewProxy(app.telemetry.device.DeviceUtils.getAppContext()).also {
                it.setUserAgentMarker()
                it.start(this)
                proxyServer = it
            }
        }

        server.setSocksProxy(service.ip, port, service.auth.username, service.auth.password)

        Authenticator.setDefault(with(ProxyManager) { proxyRepo.createAuthenticator() })
    }
}
