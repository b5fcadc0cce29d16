package app.bookmark.edit

import app.history.Bookmark

/**
 * Bookmark order on the bookmarks screen: kind 0 by title, other kinds by url, both ignoring case.
 */
class BookmarkComparator(private val kind: Int) : Comparator<Bookmark> {
    override fun compare(a: Bookmark, b: Bookmark): Int =
        if (kind == 0) a.title.compareTo(b.title, true) else a.url.compareTo(b.url, true)
}
