package app.search

import android.content.Context
import java.io.File

/**
 * What the search start page is built from (SearchPageMapper): the search engine's query URL the
 * typed text is appended to, the page colours (hex without '#'), and the file the page is written to.
 */
class SearchConfig(
    private val context: Context,
    val baseUrl: String,
    val bodyBgColor: String,
    val boxBgColor: String,
    val boxTextColor: String
) {
    /** The start page file, "search.html" in the app's files directory. */
    fun pageFile(): File = File(context.filesDir, "search.html")
}
