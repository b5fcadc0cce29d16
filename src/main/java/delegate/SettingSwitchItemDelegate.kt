/*
 * Binds a switch row from item_settings_switch. The image's selected state stands for the switch,
 * and a tap flips the item's own isChecked field.
 */
package delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ImageTextViewsBindingBase
import app.model.SettingSwitchItem
import free.proxy.browser.privatbrowser.sites.unblock.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A settings row with a switch; a tap flips isChecked and hands the item to [onToggle].
 */
class SettingSwitchItemDelegate(private val onToggle: (SettingSwitchItem) -> Unit) :
    ItemViewBinder<SettingSwitchItem, BindingHolder<ImageTextViewsBindingBase>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingHolder(DataBindingUtil.inflate<ImageTextViewsBindingBase>(inflater, R.layout.item_settings_switch, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<ImageTextViewsBindingBase>, item: SettingSwitchItem) {
        val b = holder.binding
        b.secondText.setText(item.title)
        b.firstText.text = item.content
        // A null or empty content hides the first text.
        b.firstText.visibility = if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // This is set on every bind, so a reused holder shows this item's state and not the state
        // of the previous item.
        b.imageView.isSelected = item.isChecked
        holder.itemView.setOnClickListener {
            // The model item itself changes, so the new state survives rebinding without the
            // adapter being notified.
            item.isChecked = !item.isChecked
            b.imageView.isSelected = item.isChecked
            // onToggle runs after the flip, so it sees the new isChecked value.
            onToggle(item)
        }
    }
}
