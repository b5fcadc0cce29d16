/*
 * A no-argument function whose result depends on mode. Mode 0 hides a FrameLayout and mode 1 makes
 * a WebTab's WebView go back, and both return Unit. Any other mode builds and returns a
 * ProxyInitializer from an AdComponentProvider.
 */
package app.browser.ui

import android.widget.FrameLayout
import android.view.View
import app.proxy.ProxyInitializer

internal class ViewActionFunction(
    private val target: Any,
    private val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0, 1 -> {
                action()
                Unit
            }
            else -> {
                val provider = target as AdComponentProvider
                val proxyManager = AdComponentProvider.proxyManager(provider)
                val adCache = AdComponentProvider.adCache(provider)
                val application = AdComponentProvider.application(provider)
                AdComponentProvider.prepare(provider)
                ProxyInitializer(proxyManager, adCache, application)
            }
        }
    }

    fun action() {
        when (mode) {
            // action() is only reached for modes 0 and 1, so this else branch serves mode 1.
            0 -> (target as FrameLayout).visibility = View.GONE
            else -> WebTab.webView(target as WebTab).goBack()
        }
    }
}
