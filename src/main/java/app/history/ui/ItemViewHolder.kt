/*
 * A history row holder that remembers its bound entry and passes taps and long-presses to the
 * adapter's optional callbacks. bind fills the title and URL texts and has the adapter's image
 * loader load an icon for the URL.
 */
package app.history.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TypedRootBinding
import app.history.HistoryEntry

class ItemViewHolder(val adapter: HistoryAdapter, private val binding: TypedRootBinding) :
    RecyclerView.ViewHolder(binding.asConstraintLayout()) {
    private var item: HistoryEntry? = null
    /**
     * The long-click lambda reports the event as consumed only when an entry is bound and a
     * long-click callback is set; otherwise it returns false so the event propagates.
     */
    init {
        binding.asConstraintLayout()
            .setOnClickListener { onItemClick(adapter, this) }
        // A long-press shows the row's options (HistoryActivity).
        binding.asConstraintLayout()
            .setOnLongClickListener { item?.let { adapter.itemLongClickListener?.invoke(it) } != null }
    }
    fun bind(item: HistoryEntry) {
        this.item = item
        (this.binding.labelView as TextView).text = item.title
        (this.binding.secondaryView as TextView).text = item.url
        adapter.imageLoader.load((binding.contentView as ImageView), item.url)
    }

    companion object {
        fun onItemClick(adapter: HistoryAdapter, holder: ItemViewHolder) {
            // Taps before the first bind, or with no callback set, do nothing.
            if (adapter.itemClickListener == null || holder.item == null) return
            adapter.itemClickListener.invoke(holder.item!!)
        }
    }
}
