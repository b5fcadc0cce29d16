/*
 * Returns the activity's ViewModelStore for kind 0, and for any other kind returns an
 * AdListBinding inflated with the activity's layout inflater.
 */
package app.bookmark.edit

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import app.binding.AdListBinding
import free.proxy.browser.privatbrowser.sites.unblock.bookmark.BookmarkActivity

class ViewModelStoreOrBindingProvider(
    val kind: Int,
    private val activity: ComponentActivity
) : Function0<Any> {

    override fun invoke(): Any {
        return if (kind == 0) {
            activity.viewModelStore
        } else {
            // Non-zero kinds require a BookmarkActivity, otherwise the cast throws.
            AdListBinding.inflate((activity as BookmarkActivity).layoutInflater)
        }
    }
}
