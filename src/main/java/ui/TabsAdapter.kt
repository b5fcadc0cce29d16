package ui

import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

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
        val ctx = parent.context
        val pad = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, ctx.resources.displayMetrics).toInt()
        val row = LinearLayout(ctx)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding(pad, pad, pad, pad)
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val texts = LinearLayout(ctx)
        texts.orientation = LinearLayout.VERTICAL
        val title = TextView(ctx)
        title.maxLines = 1
        val url = TextView(ctx)
        url.maxLines = 1
        texts.addView(title)
        texts.addView(url)
        row.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val close = ImageView(ctx)
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        close.contentDescription = "close"
        row.addView(close, LinearLayout.LayoutParams(pad * 3, pad * 3))
        return TabViewHolder(row, title, url, close)
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title.ifEmpty { item.url.ifEmpty { if (incognito) "Incognito" else "Home" } }
        holder.url.text = item.url
        holder.url.visibility = if (item.url.isEmpty()) View.GONE else View.VISIBLE
        holder.title.setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        holder.row.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        holder.row.setOnLongClickListener { onLongClick(holder.bindingAdapterPosition); true }
        holder.close.setOnClickListener { onClose(holder.bindingAdapterPosition) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TabItem>() {
            override fun areItemsTheSame(oldItem: TabItem, newItem: TabItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: TabItem, newItem: TabItem) = oldItem == newItem
        }
    }
}
