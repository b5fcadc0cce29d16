package app.download

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import imageloader.ImageLoaderFactory
import request.ImageRequestBuilder
import transform.IconTransformation

import callback.ItemCallback

import binder.ItemViewBinder

import free.proxy.browser.privatbrowser.sites.unblock.R

class DownloadedAdapter(
    private val onItemClick: ItemCallback,
) : ItemViewBinder() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_download_completed, parent, false)

        return DownloadedViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val vh = holder as DownloadedViewHolder
        val item = data as DownloadedItem
        val binding = vh.binding

        // A null binding leaves the row unbound, so a recycled holder keeps what it last showed.
        if (binding != null) {
            binding.fileNameView.setText(item.fileName)
            binding.fileSizeView.setText(item.fileSize)
            binding.downloadDateView.setText(item.downloadDate)
            // The listener is reassigned on every bind so a recycled row reports its current item.
            binding.actionView.setOnClickListener { handleItemClick(item) }

            // The icon loads from the downloaded file's Uri; the placeholder shows while loading
            // and on failure.
            val imageRequest = ImageRequestBuilder(binding.icon.context).
                data(item.localPath).
                target(binding.icon).
                transformations(IconTransformation()).
                placeholder(R.drawable.ic_placeholder).
                error(R.drawable.ic_placeholder).
                build()

            val imageLoader = ImageLoaderFactory.get(binding.icon.context)

            imageLoader.enqueue(imageRequest)
        }
    }

    private fun handleItemClick(item: DownloadedItem) {
        onItemClick.invoke(item)
    }
}
