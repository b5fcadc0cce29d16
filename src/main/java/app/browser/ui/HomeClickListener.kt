package app.browser.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Click listeners of the home view: 0 the incognito page's search button (search the typed text),
 * 1 the "load this address" arrow of the web-address row, 2 the page title (edit the address),
 * 3 the page URL (load it again), 4 the clear button, 5 the space under the focused search box
 * (leave editing), 6 the address bar of a shown page (open editing).
 */
class HomeClickListener(private val view: HomeView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> view.submitQuery(view.binding.search.text.toString())
            1 -> HomeView.onUrlEditActionClick(view)
            2 -> HomeView.onEditWebsiteClick(view)
            3 -> HomeView.onUrlEditClick(view)
            4 -> HomeView.onSearchCleanClick(view)
            5 -> {
                view.binding.search.clearFocus()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.binding.search.windowToken, 0)
            }
            else -> HomeView.runOpenSearchAnimation(view.context, view)
        }
    }
}
