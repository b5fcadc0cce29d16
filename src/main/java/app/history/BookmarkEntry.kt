/*
 * Holds a url, a title, a timestamp, a position and a PageEntry folder. The short constructor sets
 * timestamp and position to 0, and equality compares all five.
 */
package app.history

data class BookmarkEntry(override val url: String, override val title: String, val timestamp: Long, val position: Int, val folder: PageEntry): app.history.Bookmark() {
    constructor(url: String, title: String, folder: PageEntry): this(url, title, 0L, 0, folder)

    override fun toString(): String {
        return "Entry(url=$url, title=$title, timestamp=$timestamp, position=$position, folder=$folder)"
    }
}
