/*
 * Rx mapping function that turns an emitted value into a follow-up result chosen by mode. Modes 0
 * to 2 ignore the Boolean they cast and build a Single with chainSingle on the fragment's
 * repository. Mode 0 uses the ROOT filter and modes 1 and 2 use defaultFilter. Mode 3 selects the
 * emitted tab by id, and higher modes query bookmarks with the emitted string.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.browser.ui.WebTab
import history.BookmarkFilter
import bookmark.BookmarkDatabase
import bookmark.BookmarkRepository
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class SourceMapper(private val source: Any, private val mode: Int) : Function<Any?, Any?> {

    override fun apply(o: Any?): Any? {
        return when (mode) {
            0 -> {
                o as Boolean; buildSingle()
            }
            1 -> {
                o as Boolean; buildSingle()
            }
            2 -> {
                o as Boolean; buildSingle()
            }
            3 -> {
                val tab = o as WebTab; (source as BrowserFragment).getTabsRepository().selectTab(tab.id)
            }
            else -> {
                // For modes above 3, source must be a BookmarkDatabase, or the cast fails.
                val d = o as String; ((source as BookmarkRepository) as BookmarkDatabase).queryBookmarks(d)
            }
        }
    }

    fun buildSingle(): SingleSource<*> {
        val self = source as BrowserFragment
        return when (mode) {
            0 -> self.chainSingle(self.getRepository(), BookmarkFilter.ROOT)
            1 -> self.chainSingle(self.getRepository(), self.defaultFilter())
            else -> self.chainSingle(self.getRepository(), self.defaultFilter())
        }
    }
}
