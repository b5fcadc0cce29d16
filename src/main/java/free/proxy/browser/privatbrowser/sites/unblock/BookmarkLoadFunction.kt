/*
 * An Rx function that ignores its Long input and adds an empty list to the bookmark model.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class BookmarkLoadFunction(private val app: BrowserApp) : Function<Long, Completable> {
    override fun apply(ignored: Long): Completable =
        app.bookmarkModel.addBookmarkList(ArrayList())
}
