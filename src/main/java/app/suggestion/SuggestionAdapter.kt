/*
 * Feeds the search box dropdown as a Filterable adapter. The framework runs performFiltering off
 * the UI thread with the typed text; it fetches up to five strings from the chosen source's URL
 * over OkHttp, parses them in that source's format and wraps each as a SearchSuggestion.
 * publishResults then swaps in the new list and redraws. source is read from PreferenceStore once,
 * at construction, and fetcher reads it on each call.
 */
package app.suggestion

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import app.history.BookmarkData
import app.history.SearchSuggestion
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import preference.PreferenceStore
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * The search box's autocomplete list: search suggestions for the typed text from the source chosen
 * in the settings (none, Google, DuckDuckGo, Baidu, Naver). Incognito asks no source.
 * Choosing a row puts its text into the search box through [setListener].
 */
class SuggestionAdapter(private val context: Context, private val incognito: Boolean) : BaseAdapter(), Filterable {

    /**
     * Replaced as a whole by publishResults and never changed in place.
     */
    private var items: List<BookmarkData> = emptyList()
    private var listener: ((Any?) -> Any?)? = null

    /** The settings' suggestion source (PreferenceStore.searchSupport: 1 none, 2 Google, 3 DuckDuckGo, 4 Baidu, 5 Naver). */
    var source: Int = readSource(context)

    /** Fetches the suggestions for a query (network; replaced in tests). */
    var fetcher: (String) -> List<String> = { query -> fetchSuggestions(source, query) }

    fun setListener(listener: ((Any?) -> Any?)?) {
        this.listener = listener
    }

    fun getItems(): List<BookmarkData> = items

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): BookmarkData = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Recycled rows are cast to TextView, so convertView has to come from the same one-line
     * layout. Suggestions show their title, and other bookmark data shows its URL.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false)
        val item = items[position]
        (view as TextView).text = if (item is SearchSuggestion) item.title else item.url
        // A long press, not a tap, hands the row's item to the listener.
        view.setOnLongClickListener {
            listener?.invoke(item)
            true
        }
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val query = constraint?.toString()?.trim().orEmpty()
            // No request is made for blank or whitespace-only text, in incognito, or when source
            // is 1 (none) or lower; for example, typing only spaces empties the list.
            val list: List<BookmarkData> = if (query.isEmpty() || incognito || source <= 1) {
                emptyList()
            } else {
                try {
                    // Any exception from the fetch or the parse gives an empty list, so the filter
                    // never fails. The cap of MAX_SUGGESTIONS is applied after the fetcher
                    // returns.
                    fetcher(query).take(MAX_SUGGESTIONS).map { SearchSuggestion(it, it) }
                } catch (e: Exception) {
                    emptyList()
                }
            }
            results.values = list
            results.count = list.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // Null or non-list results clear the list.
            items = (results?.values as? List<BookmarkData>) ?: emptyList()
            notifyDataSetChanged()
        }

        // Supplies the text put into the search box on selection: the suggestion's title, else a
        // bookmark's URL, else an empty string.
        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? SearchSuggestion)?.title ?: (resultValue as? BookmarkData)?.url ?: ""
    }

    companion object {
        const val MAX_SUGGESTIONS = 5

        /**
         * One client is shared by all adapters and built on first use. callTimeout limits the
         * whole call to three seconds.
         */
        private val client by lazy {
            OkHttpClient.Builder().callTimeout(3, TimeUnit.SECONDS).build()
        }

        /**
         * Falls back to 2 (Google) when the store can't be read.
         */
        private fun readSource(context: Context): Int = try {
            PreferenceStore.of(context).searchSupport
        } catch (e: Exception) {
            2
        }

        /** The suggestion URL of a source for [query], or null for "none". */
        @JvmStatic
        fun suggestionUrl(source: Int, query: String): String? {
            val q = URLEncoder.encode(query, "UTF-8")
            return when (source) {
                2 -> "https://suggestqueries.google.com/complete/search?client=firefox&q=$q"
                3 -> "https://duckduckgo.com/ac/?q=$q"
                4 -> "https://suggestion.baidu.com/su?action=opensearch&wd=$q"
                5 -> "https://ac.search.naver.com/nx/ac?r_format=json&q_enc=UTF-8&r_enc=UTF-8&st=100&q=$q"
                else -> null
            }
        }

        /** Reads the suggestion list out of a source's answer. */
        @JvmStatic
        fun parseSuggestions(source: Int, body: String): List<String> {
            val out = ArrayList<String>()
            when (source) {
                // DuckDuckGo answers with an array of objects, and each non-empty phrase field is
                // one suggestion.
                3 -> {
                    val array = JSONArray(body)
                    for (i in 0 until array.length()) array.optJSONObject(i)?.optString("phrase")?.let { if (it.isNotEmpty()) out.add(it) }
                }
                // For Naver only the first group of items is read. Each entry is either an array
                // whose first element is the text or a plain value.
                5 -> {
                    val groups = JSONObject(body).optJSONArray("items") ?: return out
                    val first = groups.optJSONArray(0) ?: return out
                    for (i in 0 until first.length()) {
                        val entry = first.opt(i)
                        val text = if (entry is JSONArray) entry.optString(0) else entry?.toString()
                        if (!text.isNullOrEmpty()) out.add(text)
                    }
                }
                else -> {
                    // The other sources answer as [query, [suggestions]], so the strings are taken
                    // from element 1 and empty ones are skipped.
                    val list = JSONArray(body).optJSONArray(1) ?: return out
                    for (i in 0 until list.length()) list.optString(i).let { if (it.isNotEmpty()) out.add(it) }
                }
            }
            return out
        }

        private fun fetchSuggestions(source: Int, query: String): List<String> {
            val url = suggestionUrl(source, query) ?: return emptyList()
            // execute blocks the calling thread, and use closes the response on every path. A
            // non-success status or a missing body gives an empty list.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) return emptyList()
                return parseSuggestions(source, response.body?.string() ?: return emptyList())
            }
        }
    }
}
