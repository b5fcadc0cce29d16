/*
 * Holds one bookmark row's view and the IconTextBinding bound to it once at construction, which
 * binding() hands out so callers can fill the row.
 */
package app.bookmark.edit

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconTextBinding

/**
 * A bookmark row (item_bookmark).
 */
class BookmarkViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding: IconTextBinding? = DataBindingUtil.bind(view)

    fun binding(): IconTextBinding? = binding
}
