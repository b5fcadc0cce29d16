/*
 * Subscribes to service-list responses for the fragment's view lifecycle, passing each one to a
 * single ProxyChangeHandler created per call.
 */
package app.proxy.ui

internal suspend fun observeProxy(owner: ProxyListFragment) {
    ProxyListFragment.getViewModel(owner).servicesResponse()
        .observe(owner.viewLifecycleOwner, ProxyChangeObserver(ProxyChangeHandler(owner)))
}
