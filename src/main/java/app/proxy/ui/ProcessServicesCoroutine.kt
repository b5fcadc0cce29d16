/*
 * Turns a service-list response into adapter rows after an optional wait. It hides the progress
 * indicator, then either fills the adapter or shows one of two NetworkView fallback layouts.
 */
package app.proxy.ui

import android.view.View
import app.proxy.ProxyMode
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.proxy.nano.ProxyProto
import free.proxy.browser.privatbrowser.sites.unblock.widget.NetworkView
import kotlinx.coroutines.delay
import proxy.service.list.ServiceStatus

internal suspend fun processServices(
    res: Long,
    owner: ProxyListFragment,
    response: MatrixResponse<*>,
) {
    // A zero or negative wait, which ProxyChangeHandler passes once a second has already elapsed,
    // returns at once.
    delay(res)
    ProxyListFragment.hideProgress(owner)
    // A failed response shows the secondary layout; a success with null data or an empty list
    // shows the primary layout.
    if (response.isSuccess) {
        val data = response.successData as ProxyProto.ServicesResponse?
        if (data != null) {
            val services = data.services
            if (services.isNotEmpty()) {
                (ProxyListFragment.getBinding(owner).firstAction as NetworkView).visibility = View.GONE
                // With no adapter the function returns without showing either layout, leaving the
                // NetworkView hidden.
                val adapter = ProxyListFragment.getAdapter(owner) ?: return
                // The triple holds the proxy mode, host and port. The port is compared as a string
                // against svc.port, e.g. 8080 becomes "8080".
                val proxyInfo = owner.proxyUtils.buildProxyInfo()
                val portStr = proxyInfo.third.toString()
                val entries = ArrayList<ServiceStatus>()
                for (svc in services) {
                    // The service currently set as manual proxy is marked as selected
                    val selected = proxyInfo.first == ProxyMode.MANUAL && proxyInfo.second == svc.ip && portStr == svc.port
                    var state = svc.status
                    var connected = 0
                    // Server status 1..3 maps to 0..2, anything else to 0
                    if (1 <= state && state < 4) connected = state - 1
                    entries.add(
                        ServiceStatus(
                            svc,
                            if (selected) 2 else 0,
                            connected,
                        )
                    )
                }
                // Replaces the whole list. The service matching the current manual proxy gets the
                // second value 2; every other service gets 0.
                adapter.services = entries
                return
            }
        }
        (ProxyListFragment.getBinding(owner).firstAction as NetworkView).showPrimaryLayout()
        return
    }
    (ProxyListFragment.getBinding(owner).firstAction as NetworkView).showSecondaryLayout()
}
