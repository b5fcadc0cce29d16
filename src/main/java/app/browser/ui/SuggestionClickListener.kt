package app.browser.ui

import android.view.View
import android.widget.AdapterView
import app.browser.search.SuggestionsAdapter

class SuggestionClickListener(
    val owner: HomeView,
    val callback: ((adapter: SuggestionsAdapter, index: Int) -> Unit)?,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, index: Int, id: Long) {
        // Focus is cleared before the callback runs, even when callback is null.
        owner.binding.searchBox.clearFocus()
        // The search box adapter must be a SuggestionsAdapter, or this cast throws.
        callback?.invoke(owner.binding.searchBox.adapter as SuggestionsAdapter, index)
    }
}
