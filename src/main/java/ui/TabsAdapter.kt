/*
 * Shows TabItem snapshots through ListAdapter, so callers submit whole lists and DIFF works out
 * which rows changed. Each row reports taps, long presses and close taps to the three callbacks as
 * an adapter position. The incognito flag only changes the placeholder title.
 */
package ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import free.proxy.browser.privatbrowser.sites.unblock.R

/** The tab screen's list: one row per tab (title, address, close button); the selected one in bold. */
class TabsAdapter(
    private val onClick: (Int) -> Unit,
    private val onLongClick: (Int) -> Unit,
    private val onClose: (Int) -> Unit,
    private val incognito: Boolean
) : ListAdapter<TabItem, TabsAdapter.TabViewHolder>(DIFF) {

    class TabViewHolder(val row: LinearLayout, val title: TextView, val url: TextView, val close: ImageView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_tab, parent, false) as LinearLayout
        return TabViewHolder(
            row,
            row.findViewById(R.id.tab_title),
            row.findViewById(R.id.tab_url),
            row.findViewById(R.id.tab_close)
        )
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val item = getItem(position)
        // Falls back from title to address to a placeholder: an item with an empty title and url
        // "a.com" shows "a.com", and one with both empty shows "Incognito" or "Home".
        holder.title.text = item.title.ifEmpty { item.url.ifEmpty { if (incognito) "Incognito" else "Home" } }
        holder.url.text = item.url
        holder.url.visibility = if (item.url.isEmpty()) View.GONE else View.VISIBLE
        holder.title.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        // The position is read when the click happens, not captured at bind time, so rows moved by
        // a later list diff still report their current index.
        holder.row.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        holder.row.setOnLongClickListener { onLongClick(holder.bindingAdapterPosition); true }
        holder.close.setOnClickListener { onClose(holder.bindingAdapterPosition) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TabItem>() {
            // Rows are matched by tab id, and contents are compared with data-class equality over
            // every field, icon included, so a changed title or selection rebinds the row.
            override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem) = oldItem == newItem
        }
    }
}
