package app.history

/**
 * A web page known by its url and title: the base of history entries, suggestions and bookmarks.
 */
abstract class BookmarkData {
    abstract val url: String
    abstract val title: String
}
