/*
 * Calls SuggestionAdapter's static URL builder and answer parsers directly for several sources. It
 * then drives the adapter's Filter with a fixed fetcher through a helper that runs the main looper
 * until filtering reports completion, first for a normal adapter and then for an incognito one.
 */
package app.suggestion

import android.app.Application
import android.widget.Filter
import app.history.SearchSuggestion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The rules: suggestion sources, their answers, and the filter of the search box. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuggestionAdapterTest {

    @Test
    fun sourcesAndTheirAnswers() {
        // Source 1 has no suggestion URL. Source 2 builds a query in which the space in "a b"
        // becomes "+".
        assertNull(SuggestionAdapter.suggestionUrl(1, "a"))
        assertEquals("https://suggestqueries.google.com/complete/search?client=firefox&q=a+b",
            SuggestionAdapter.suggestionUrl(2, "a b"))
        // Each source answers in a different shape: source 2 sends an array whose second element
        // lists the phrases, source 3 sends objects with a phrase field, and source 5 sends items
        // holding one-element arrays.
        assertEquals(listOf("kotlin", "kotlin flow"),
            SuggestionAdapter.parseSuggestions(2, """["kot",["kotlin","kotlin flow"]]"""))
        assertEquals(listOf("duck", "duck soup"),
            SuggestionAdapter.parseSuggestions(3, """[{"phrase":"duck"},{"phrase":"duck soup"}]"""))
        assertEquals(listOf("naver", "naver map"),
            SuggestionAdapter.parseSuggestions(5, """{"items":[[["naver"],["naver map"]]]}"""))
    }

    @Test
    fun typingFillsTheListAndIncognitoAsksNobody() {
        val ctx = RuntimeEnvironment.getApplication()
        val adapter = SuggestionAdapter(ctx, false)
        adapter.source = 2
        // For the text "news", this fetcher yields "news one" and "news two", and each becomes a
        // SearchSuggestion whose two fields are that phrase.
        adapter.fetcher = { q -> listOf("$q one", "$q two") }
        filter(adapter.filter, "news")
        assertEquals(2, adapter.count)
        assertEquals(SearchSuggestion("news one", "news one"), adapter.getItem(0))

        val incognito = SuggestionAdapter(ctx, true)
        incognito.source = 2
        // This fetcher would return one result, so the count of 0 shows its answer never reached
        // the incognito list.
        incognito.fetcher = { listOf("leak") }
        filter(incognito.filter, "news")
        assertEquals(0, incognito.count)
    }

    private fun filter(filter: Filter, text: String) {
        val done = java.util.concurrent.CountDownLatch(1)
        // The listener runs once filtering has published its results; counting down the latch lets
        // the loop below stop.
        filter.filter(text) { done.countDown() }
        // Runs at most 50 rounds of about 20 ms. If the filter never completes, the helper returns
        // quietly and the count assertions report the failure.
        repeat(50) {
            ShadowLooper.idleMainLooper()
            if (done.count == 0L) return
            Thread.sleep(20)
        }
    }
}
