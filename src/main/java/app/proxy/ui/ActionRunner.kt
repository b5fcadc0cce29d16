/*
 * Runs one fragment action, chosen by an integer kind, as a no-argument function. Kind 0 hides the
 * ad loading overlay. Kinds 1 and 2 start a background connect for the selected service. Any other
 * kind posts the retry dialog to the UI thread.
 */
package app.proxy.ui

import android.view.View
import app.mivenix.ProxyConnectTask
import free.proxy.browser.privatbrowser.sites.unblock.widget.AdLoadingView
import proxy.service.list.ServiceStatus

internal class ActionRunner(private val fragment: ProxyListFragment, val actionKind: Int) : Function0<Unit> {
    override fun invoke() {
        when (actionKind) {
            0 -> {
                (ProxyListFragment.getBinding(fragment).loadingContainer as AdLoadingView).visibility = View.GONE
            }

            // When no service is selected nothing happens; otherwise the fragment is told of the
            // update before a new thread runs the connect task.
            1 -> {
                val status = ProxyListFragment.getViewModel(fragment).selectedService().value as ServiceStatus?
                if (status != null) {
                    ProxyListFragment.onConnectionUpdate(fragment)
                    Thread(ProxyConnectTask(26, fragment.proxyUtils, status)).start()
                }
            }

            // Same steps as kind 1.
            2 -> {
                val status2 = ProxyListFragment.getViewModel(fragment).selectedService().value as ServiceStatus?
                if (status2 != null) {
                    ProxyListFragment.onConnectionUpdate(fragment)
                    Thread(ProxyConnectTask(26, fragment.proxyUtils, status2)).start()
                }
            }

            else -> {
                // Any other kind, for example 3, runs ShowDialogTask kind 1 (the retry dialog); it
                // is skipped when the fragment has no activity.
                fragment.activity?.runOnUiThread(ShowDialogTask(fragment, 1))
            }
        }
    }
}
