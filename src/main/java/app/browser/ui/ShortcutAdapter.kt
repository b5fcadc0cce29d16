/*
 * Shows up to eight website shortcuts in a RecyclerView, each a card with a circle-cropped icon
 * loaded by Coil and the site name. setItems replaces the list and refreshes the whole view.
 * Binding attaches an AdapterClickListener for each position. handleItemClick logs a
 * recommend-click event with the item's url, then passes the WebsiteInfo to the optional
 * itemCallback.
 */
package app.browser.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.CardBinding
import app.intent.BrowserIntentFactory
import app.util.ViewUtils
import com.zenralix.browser.nano.`BrowserProto$WebsiteInfo` as WebsiteInfo
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp

class ShortcutAdapter(private val itemCallback: ((Any?) -> Any?)?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position, replaced wholesale by setItems.
     */
    private val items = ArrayList<WebsiteInfo>()

    companion object {
        @JvmStatic
        fun handleItemClick(adapter: ShortcutAdapter, i: Int) {
            val phase = BrowserApp.STARTUP_PHASE
            ViewUtils.getEventLogger(BrowserIntentFactory.instance).logEvent("event_recommend_click", "url", adapter.items[i].url)
            adapter.itemCallback?.invoke(adapter.items[i])
        }
    }

    fun setItems(infos: Array<WebsiteInfo>) {
        var list = infos
        items.clear()
        // Only the first eight shortcuts are shown
        if (list.size > 8) {
            // For example, ten infos become indices 0 to 7 in a new array, and the caller's array
            // is left as it was.
            list = list.copyOfRange(0, 8)
        }
        items.addAll(list)
        // A full refresh, since both the size and the contents may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val bindingViewHolder = holder as BindingViewHolder
        val info = items[i]
        val binding = bindingViewHolder.binding
        binding.textView.text = info.name
        val imageView = bindingViewHolder.binding.imageView
        val iconUrl = info.iconUrl
        val imageLoader = coil.Coil.imageLoader(imageView.context)
        val imageRequestBuilder = coil.request.ImageRequest.Builder(imageView.context)
        imageRequestBuilder.data(iconUrl)
        imageRequestBuilder.target(imageView)
        // The same drawable shows while loading and when the load fails.
        imageRequestBuilder.placeholder(2131755012)
        imageRequestBuilder.error(2131755012)
        imageRequestBuilder.transformations(coil.transform.CircleCropTransformation())
        imageLoader.enqueue(imageRequestBuilder.build())
        // The listener captures the position at bind time.
        bindingViewHolder.binding.imageView.setOnClickListener(AdapterClickListener(this, i, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558541, parent, false)
        // missingId names the lookup that failed, so the exception reports the right view; it
        // moves on before each later lookup.
        var missingId = 2131362271
        val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362271)
        if (imageView != null) {
            missingId = 2131362924
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131362924)
            if (textView != null) {
                val binding = CardBinding(view as LinearLayout, imageView, textView, 1)
                return BindingViewHolder(binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
