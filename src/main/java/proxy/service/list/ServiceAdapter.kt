/*
 * Feeds a RecyclerView of proxy services. Each row is inflated from item_proxy_service, bound by
 * ServiceViewHolder, and shares one lazily created ServiceClickListener. markConnecting resets the
 * other rows' state and rebinds only the chosen row with a "connecting" payload. The attached
 * RecyclerView is kept so the listener can map a tapped button back to its row.
 */
package proxy.service.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.binding.TypedRootBinding
import com.google.android.material.imageview.ShapeableImageView
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.widget.ProxyButton

class ServiceAdapter(serviceSelectListener: ProxyListView) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Built when the first row is created, then shared by every row.
     */
    private val clickListenerLazy =
        lazy(ClickListenerProvider(this, serviceSelectListener))

    /**
     * Set in onAttachedToRecyclerView; reading it before then throws.
     */
    lateinit var recyclerView: RecyclerView
        private set

    var services: ArrayList<StatusProxyService> = arrayListOf()
        set(value) {
            // Every assignment redraws all rows, but editing the list in place does not.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return services.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * A null payload list makes ServiceViewHolder refresh every view of the row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as ServiceViewHolder).bind(services[position], null)
    }

    /**
     * With a "connecting" payload only the button updates; an empty payload list still gives a
     * full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        (holder as ServiceViewHolder).bind(services[position], payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_proxy_service, parent, false)
        // id of the child view that is checked next, reported when it is missing
        var missingId = R.id.iv_flag
        val flagView = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_flag)
        if (flagView != null) {
            missingId = R.id.service_quality_button
            val button = ViewBindings.findChildViewById<ProxyButton>(view, R.id.service_quality_button)
            if (button != null) {
                missingId = R.id.tv_name
                val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                if (nameView != null) {
                    missingId = R.id.tv_quality
                    val qualityView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_quality)
                    if (qualityView != null) {
                        return ServiceViewHolder(
                            TypedRootBinding(view as ConstraintLayout, flagView, button, nameView, qualityView, 3),
                            clickListenerLazy.value
                        )
                    }
                }
            }
        }
        // missingId names the first absent view; for example, tv_name if the flag and button were
        // found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Sets connectState to 0 on every entry whose service id differs and keeps the matching
     * entry's own state. It then notifies only the matching row.
     */
    fun markConnecting(service: StatusProxyService) {
        // Stays -1 when no id matches, so nothing is notified; with duplicate ids, the last
        // matching index wins.
        var itemChanged = -1
        services.forEachIndexed { index, serviceStatus ->
            if (serviceStatus.service.id == service.service.id) {
                itemChanged = index
            } else {
                serviceStatus.connectState = 0
            }
        }
        if (itemChanged != -1) {
            notifyItemChanged(itemChanged, "connecting")
        }
    }

}
