/*
 * Shows the progress indicator, then asks the view model to reload the services.
 */
package app.proxy.ui

internal suspend fun resetState(owner: ProxyListFragment) {
    ProxyListFragment.showProgress(owner)
    ProxyListFragment.getViewModel(owner).loadServices()
}
