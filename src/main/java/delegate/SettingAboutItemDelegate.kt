/*
 * Binds a licence row from item_about_layout. The item's title goes to secondaryText and its
 * content to primaryText. A tap first calls onClick and then tries to open the item's url with
 * ACTION_VIEW.
 */
package delegate

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TextPairBinding
import app.model.SettingAboutItem
import free.proxy.browser.privatbrowser.sites.unblock.R
import me.drakeet.multitype.ItemViewBinder

/**
 * A licence row: title and licence text; a tap opens the licence link and hands the item to [onClick].
 */
class SettingAboutItemDelegate(private val onClick: (SettingAboutItem) -> Unit) :
    ItemViewBinder<SettingAboutItem, BindingHolder<TextPairBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        BindingHolder(DataBindingUtil.inflate<TextPairBinding>(inflater, R.layout.item_about_layout, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<TextPairBinding>, item: SettingAboutItem) {
        holder.binding.secondaryText.setText(item.title)
        holder.binding.primaryText.text = item.content
        holder.itemView.setOnClickListener {
            onClick(item)
            // Any exception from starting the viewer, such as no app being able to handle the url,
            // is swallowed. By then onClick has already run.
            runCatching { it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url))) }
        }
    }
}
