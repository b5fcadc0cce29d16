/*
 * Binds a settings row from item_settings_click with a title, an optional subtitle and an image
 * that marks a clickable row. Taps reach onClick only for clickable items.
 */
package delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ImageTextViewDataBinding
import app.model.SettingClickItem
import free.proxy.browser.privatbrowser.sites.unblock.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A settings row with a title and the current choice; a tap hands the item to [onClick].
 */
class SettingClickItemDelegate(private val onClick: (SettingClickItem) -> Unit) :
    ItemViewBinder<SettingClickItem, BindingHolder<ImageTextViewDataBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingHolder(DataBindingUtil.inflate<ImageTextViewDataBinding>(inflater, R.layout.item_settings_click, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<ImageTextViewDataBinding>, item: SettingClickItem) {
        val b = holder.binding
        b.titleText.setText(item.title)
        b.subtitleText.text = item.content
        // A null or empty content hides the subtitle, so the title row stays compact.
        b.subtitleText.visibility = if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The image shows only for clickable items.
        b.imageView.visibility = if (item.isClick) View.VISIBLE else View.GONE
        // Visibility is set on every bind because holders are reused, and a stale hidden state
        // would otherwise carry over.
        holder.itemView.visibility = if (item.visibility) View.VISIBLE else View.GONE
        // The listener is set even for rows that cannot be clicked, so those rows still take the
        // tap and do nothing with it.
        holder.itemView.setOnClickListener { if (item.isClick) onClick(item) }
    }
}
