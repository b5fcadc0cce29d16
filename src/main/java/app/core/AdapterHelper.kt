/*
 * Resolves a proxy address to its service entry by asking the wrapped AdCache.
 */
package app.core

import app.ads.AdCache
import com.zenralix.proxy.nano.ProxyProto

class AdapterHelper(private val repo: AdCache) {
    fun findService(proxyAddress: String): ProxyProto.Service? {
        return repo.service(proxyAddress)
    }
}
