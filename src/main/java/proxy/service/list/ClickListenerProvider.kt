/*
 * Builds a new ServiceClickListener on each call; ServiceAdapter wraps it in lazy, so one listener
 * is shared.
 */
package proxy.service.list

class ClickListenerProvider(
    private val adapter: ServiceAdapter,
    private val listener: ProxyListView
) : () -> ServiceClickListener {
    override fun invoke(): ServiceClickListener {
        return ServiceClickListener(adapter, listener)
    }
}
