package app.mivenix

import app.core.ProxyManager
import proxy.service.list.ServiceStatus

/** Connects to the chosen server off the main thread: starts the local proxy over its SOCKS upstream. */
class ProxyConnectTask(private val proxyUtils: ProxyManager, private val status: ServiceStatus) : Runnable {
    constructor(kind: Int, proxyUtils: ProxyManager, status: ServiceStatus) : this(proxyUtils, status)

    override fun run() {
        proxyUtils.startProxy(status.service)
    }
}
