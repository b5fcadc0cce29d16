/*
 * After half a second, posts the connect-success dialog and sets the selected service's connect
 * state to 2, refreshing the adapter. With nothing selected, only the dialog is posted.
 */
package app.proxy.ui

import kotlinx.coroutines.delay
import proxy.service.list.ServiceStatus

internal suspend fun refreshList(owner: ProxyListFragment) {
    delay(500L)
    owner.activity?.runOnUiThread(ShowDialogTask(owner, 0))
    val status = ProxyListFragment.getViewModel(owner).selectedService().value as ServiceStatus?
    if (status != null) {
        status.connectState = 2
        ProxyListFragment.getAdapter(owner)?.notifyDataSetChanged()
    }
}
