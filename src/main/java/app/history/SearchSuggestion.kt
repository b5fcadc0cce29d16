/*
 * Pairs a url with a title. Equality compares both, and toString names the class.
 */
package app.history

data class SearchSuggestion(override val url: String, override val title: String): app.history.BookmarkData() {
    override fun toString(): String = "SearchSuggestion(url=$url, title=$title)"
}
