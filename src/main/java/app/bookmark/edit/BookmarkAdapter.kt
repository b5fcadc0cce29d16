/*
 * Binds each Bookmark to a row in a MultiType list, filling in its title, URL and icon. Listeners
 * with codes 0, 1 and 2 are attached to the row, the edit button and the delete button, each given
 * this adapter and the item. The companion's dispatch methods call the private constructor
 * callbacks from outside an instance.
 */
package app.bookmark.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import app.history.Bookmark
import app.image.ImageLoader
import me.drakeet.multitype.ItemViewBinder

class BookmarkAdapter(
    private val iconLoader: ImageLoader,
    private val onItemClick: (Bookmark) -> Unit,
    private val onEditClick: (Bookmark) -> Unit,
    private val onDeleteClick: (Bookmark) -> Unit
) : ItemViewBinder<Bookmark, BookmarkViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BookmarkViewHolder {
        val layout = inflater.inflate(2131558519, parent, false)
        return BookmarkViewHolder(layout)
    }

    override fun onBindViewHolder(holder: BookmarkViewHolder, item: Bookmark) {
        // The row listener is set before the binding check, so the row stays clickable even when
        // no binding is available.
        holder.itemView.setOnClickListener(BookmarkClickListener(this, item, 0))
        // Fields are filled only when the holder returns a binding; a null binding leaves the
        // title, URL, icon and buttons as they were.
        holder.binding()?.let { binding ->
            binding.title.text = item.title
            binding.url.text = item.url
            iconLoader.load(binding.iconImageView, item)
            binding.editButton.setOnClickListener(BookmarkClickListener(this, item, 1))
            binding.deleteButton.setOnClickListener(BookmarkClickListener(this, item, 2))
        }
    }

    companion object {
        @JvmStatic
        fun dispatchEditClick(adapter: BookmarkAdapter, item: Bookmark) {
            adapter.onEditClick(item)
        }

        @JvmStatic
        fun dispatchDeleteClick(adapter: BookmarkAdapter, item: Bookmark) {
            adapter.onDeleteClick(item)
        }

        @JvmStatic
        fun dispatchItemClick(adapter: BookmarkAdapter, item: Bookmark) {
            adapter.onItemClick(item)
        }
    }
}
