/*
 * Searches history entries by a case-insensitive substring match on title or URL, groups the hits
 * by the formatted day of their last visit, and posts one flat list of day strings and entries to
 * the view model's clearState.
 */
package free.proxy.browser.privatbrowser.sites.unblock.history

import app.history.HistoryEntry
import app.history.ui.HistoryViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun searchHistory(viewModel: HistoryViewModel, query: String) {
    val entries = viewModel.historyEntries.entries
    val formato = SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault())

    val result: List<HistoryEntry> = if (query.isNotBlank()) {
        // Lowercasing both sides with Locale.ROOT keeps matching independent of the device locale,
        // so the query "News" matches a URL containing "news".
        val lowerQuery = query.lowercase(Locale.ROOT)
        entries.filter {
            it.title.lowercase(Locale.ROOT).contains(lowerQuery) or
                it.url.lowercase(Locale.ROOT).contains(lowerQuery)
        }
    } else {
        // A blank query posts nothing.
        null
    } ?: return

    // groupBy keeps its keys in the order each day first appears in the filtered list, so headers
    // follow the order of the entries.
    val groupedMap = result.groupBy { formato.format(Date(it.lastTimeVisited)) }
    val output = mutableListOf<Any>()
    for (title in groupedMap.keys) {
        output.add(title)
        groupedMap[title]?.let { output.addAll(it) }
    }

    // Each date header is followed by the entries visited on that day.
    viewModel.clearState.postValue(output)
}
