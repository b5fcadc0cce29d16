/*
 * Binds a group row from item_settings_group that shows the title and passes the group to onClick
 * on a tap.
 */
package delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TextOnlyBindingBase
import app.model.SettingGroup
import free.proxy.browser.privatbrowser.sites.unblock.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A row of the settings list: the group title; a tap hands the group to [onClick].
 */
class SettingGroupDelegate(private val onClick: (SettingGroup) -> Unit) :
    ItemViewBinder<SettingGroup, BindingHolder<TextOnlyBindingBase>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingHolder(DataBindingUtil.inflate<TextOnlyBindingBase>(inflater, R.layout.item_settings_group, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<TextOnlyBindingBase>, item: SettingGroup) {
        holder.binding.textView.setText(item.title)
        // The listener is replaced on every bind, so a reused holder always reports the item it
        // currently shows.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}
