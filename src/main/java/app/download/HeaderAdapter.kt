/*
 * Binds Header values into title rows. It inflates the header layout, wraps it in a
 * TitleViewHolder and copies the title into that holder's text view.
 */
package app.download

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import me.drakeet.multitype.ItemViewBinder

import free.proxy.browser.privatbrowser.sites.unblock.R

class HeaderAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_header, parent, false)

        return TitleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        val vh = holder as TitleViewHolder
        // Data registered for this binder must be a Header, or the cast throws.
        val header = data as Header

        vh.getTitleView().setText(header.title)
    }
}
