/*
 * The short constructor stamps lastTimeVisited with the current time in milliseconds, and
 * data-class equality compares that time too.
 */
package app.history

data class HistoryEntry(override val url: String, override val title: String, val lastTimeVisited: Long): app.history.BookmarkData() {
    constructor(url: String, title: String): this(url, title, System.currentTimeMillis())
}
