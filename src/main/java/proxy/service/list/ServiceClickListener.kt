/*
 * Handles taps on a row's quality button. Once AppUtils.isClickAllowed permits it, the tapped view
 * is mapped to its holder through the adapter's RecyclerView. That row's StatusProxyService is
 * then handed to the fragment.
 */
package proxy.service.list

import android.view.View
import app.core.AppUtils
import app.proxy.ui.ProxyListFragment
import free.proxy.browser.privatbrowser.sites.unblock.R

class ServiceClickListener(
    private val adapter: ServiceAdapter,
    private val listener: ProxyListView
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!AppUtils.isClickAllowed()) return
        when (v.id) {
            R.id.service_quality_button -> {
                val rv = adapter.recyclerView
                val holder = rv.findContainingViewHolder(v)
                // NO_POSITION (-1) means the holder has no current adapter position, so the tap is
                // dropped instead of indexing services.
                if (holder == null || holder.bindingAdapterPosition < 0) return
                val serviceStatus = adapter.services[holder.bindingAdapterPosition]
                (listener as ProxyListFragment).onProxyServiceClicked(serviceStatus)
            }
        }
    }
}
