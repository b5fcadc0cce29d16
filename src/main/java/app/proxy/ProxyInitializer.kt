package app.proxy

import android.app.Application
import app.ads.AdCache
import app.core.ProxyManager

/**
 * Takes its dependencies as constructor arguments and declares no members.
 */
class ProxyInitializer(
    proxyUtils: ProxyManager,
    proxyRepo: AdCache,
    application: Application
)
