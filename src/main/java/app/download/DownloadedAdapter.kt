/*
 * Binds finished downloads into rows for a MultiType list. Each row shows the item's name, size
 * and date as given, loads a preview from the item's local URI, and passes taps on its action view
 * to the constructor callback.
 */
package app.download

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import me.drakeet.multitype.ItemViewBinder

import free.proxy.browser.privatbrowser.sites.unblock.R

class DownloadedAdapter(
    private val onItemClick: (DownloadedItem) -> Unit,
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_downloaded, parent, false)

        return DownloadedViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val vh = holder as DownloadedViewHolder
        val item = data as DownloadedItem
        val binding = vh.binding

        // Rows whose holder exposes no binding are left unbound.
        if (binding != null) {
            binding.fileNameView.setText(item.fileName)
            binding.fileSizeView.setText(item.fileSize)
            binding.downloadDateView.setText(item.downloadDate)
            // Set again on every bind so that a recycled row reports the item it now shows.
            binding.actionView.setOnClickListener { handleItemClick(item) }

            // Coil loads the image asynchronously into the icon, showing the placeholder while
            // loading and again if the URI cannot be loaded.
            val imageRequest = ImageRequest.Builder(binding.icon.context).
                data(item.localPath).
                target(binding.icon).
                placeholder(R.drawable.ic_placeholder).
                error(R.drawable.ic_placeholder).
                build()

            val imageLoader = Coil.imageLoader(binding.icon.context)

            imageLoader.enqueue(imageRequest)
        }
    }

    private fun handleItemClick(item: DownloadedItem) {
        onItemClick.invoke(item)
    }
}
