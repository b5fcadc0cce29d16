package app.ui.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import free.proxy.browser.privatbrowser.sites.unblock.R

/**
 * The title view is looked up once here, so each rebind reuses it.
 */
class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The title text of the list item.
     */
    val titleView: TextView = view.findViewById(R.id.title_text)
}
