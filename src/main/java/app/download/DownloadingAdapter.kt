/*
 * Binds in-progress downloads into rows showing name, size and progress. Each row has a toggle
 * that flips its item between running and paused and calls the matching callback.
 */
package app.download

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.ItemViewBinder

import app.binding.DownloadingItemBinding

import free.proxy.browser.privatbrowser.sites.unblock.R

class DownloadingAdapter(
    private val onPause: (DownloadingItem) -> Unit,
    private val onResume: (DownloadingItem) -> Unit,
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_downloading, parent, false)

        return DownloadingViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val vh = holder as DownloadingViewHolder
        val item = data as DownloadingItem
        val binding = vh.binding

        // Holders without a binding get no text or listener.
        if (binding != null) {
            binding.fileNameView.setText(item.fileName)
            binding.fileSizeView.setText(item.fileSize)
            binding.progressBar.setProgress(item.progress)

            // Replaced on each bind so that a recycled row toggles the item it now shows.
            binding.toggleView.setOnClickListener { handleToggleClick(item,binding) }
        }
    }

    private fun handleToggleClick(item: DownloadingItem,binding: DownloadingItemBinding) {
        val currentState = item.state
        // Only RUNNING becomes PAUSED; every other state, PAUSED included, becomes RUNNING and
        // leads to onResume.
        val newState = if (currentState == DownloadState.RUNNING) DownloadState.PAUSED else DownloadState.RUNNING

        // The shared item changes before the callback runs, so the callback sees the new state;
        // the row is not rebound here.
        item.state = newState

        if (newState == DownloadState.PAUSED) {
            onPause.invoke(item)
        } else {
            onResume.invoke(item)
        }
    }
}
