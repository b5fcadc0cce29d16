/*
 * Lists the twelve search engines and picks one by the index that is stored in the settings.
 */
package engine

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
import preference.PreferenceStore

/**
 * The search engines, and the one chosen in the settings (PreferenceStore.searchEngine, 0 = A).
 */
class SearchEngineProvider(private val settings: PreferenceStore) {

    /**
     * Each call creates fresh instances, and the list order fixes the index: 0 is A and 11 is L.
     */
    fun provideAllSearchEngines(): List<PageParams> = listOf(
        SearchEngineA(), SearchEngineB(), SearchEngineC(), SearchEngineD(), SearchEngineE(), SearchEngineF(),
        SearchEngineG(), SearchEngineH(), SearchEngineI(), SearchEngineJ(), SearchEngineK(), SearchEngineL(),
    )

    /**
     * An index outside 0..11, such as 12 or -1, falls back to a new SearchEngineA.
     */
    fun provideSearchEngine(): PageParams =
        provideAllSearchEngines().getOrElse(settings.searchEngine) { SearchEngineA() }
}
