package proxy.service.list

/** A proxy list row: the server, its connect state and quality index. */
typealias ServiceStatus = StatusProxyService

/** The host of the proxy list rows (ProxyListFragment). */
interface ProxyListView
