/*
 * Handles a pick in the search engine dialog. The chosen index selects a PageParams from the list
 * given at construction, and its concrete class is turned into a stored integer code. The item's
 * shown text is then refreshed, an analytics event is sent with that text, and the callback runs
 * last. The list must be in the same order as the dialog's options, because the index reads it
 * directly.
 */
package app.settings.group

import app.model.SettingClickItem
import app.prefs.PrefsProvider
import app.search.PageParams
import app.search.SearchEngineA
import app.search.SearchEngineB
import app.search.SearchEngineC
import app.search.SearchEngineD
import app.search.SearchEngineE
import app.search.SearchEngineF
import app.search.SearchEngineG
import app.search.SearchEngineH
import app.search.SearchEngineI
import app.search.SearchEngineJ
import app.search.SearchEngineK
import app.search.SearchEngineL

/**
 * Stores the search engine chosen in the dialog of [ComponentRegistry].
 */
class SearchEngineChoiceAction(
        private val searchEngines: List<PageParams>,
        private val group: ComponentRegistry,
        private val item: SettingClickItem,
        private val callback: () -> Unit
) : (Int, String?) -> Unit {

    override fun invoke(which: Int, option: String?) {
        val value = searchEngines[which]
        // Codes follow class order, A as 0 through L as 11; for example, a SearchEngineC instance
        // stores 2. Any other PageParams type throws here, before anything is stored or shown.
        ComponentRegistry.getSettings(group).searchEngine = when (value) {
            is SearchEngineA -> 0
            is SearchEngineB -> 1
            is SearchEngineC -> 2
            is SearchEngineD -> 3
            is SearchEngineE -> 4
            is SearchEngineF -> 5
            is SearchEngineG -> 6
            is SearchEngineH -> 7
            is SearchEngineI -> 8
            is SearchEngineJ -> 9
            is SearchEngineK -> 10
            is SearchEngineL -> 11
            else -> throw UnsupportedOperationException("Unknown search engine provided: ${value.javaClass}")
        }

        // The label comes from the PageParams value, not from the option text, which this method
        // never reads.
        item.content = ComponentRegistry.getSearchEngineName(group, value)
        run {
            // The non-null assertion throws if no name was found, after the engine code has
            // already been stored.
            val params = hashMapOf("choose" to item.content!!)
            PrefsProvider.trackEvent("event_search_engine_click", params)
        }
        callback()
    }
}
