package app.bookmark.edit

import android.view.View
import app.history.Bookmark

/**
 * Row click (kind 0), edit button (1) or delete button (other kinds) of a bookmark row.
 */
class BookmarkClickListener(private val adapter: BookmarkAdapter, private val item: Bookmark, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> BookmarkAdapter.dispatchItemClick(adapter, item)
            1 -> BookmarkAdapter.dispatchEditClick(adapter, item)
            else -> BookmarkAdapter.dispatchDeleteClick(adapter, item)
        }
    }
}
