/*
 * A service entry with a mutable connect state and a fixed quality index.
 */
package proxy.service.list

import com.zenralix.proxy.nano.ProxyProto

data class StatusProxyService(
    val service: ProxyProto.Service,
    var connectState: Int,
    val quanlityIndex: Int
)
