package app.browser.ui

import android.view.View
import android.widget.AdapterView
import app.suggestion.SuggestionAdapter

class SuggestionClickListener(
    val owner: HomeView,
    val callback: ((adapter: SuggestionAdapter, index: Int) -> Unit)?,
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, itemView: View?, index: Int, id: Long) {
        // Focus is cleared before the callback runs, even when callback is null.
        owner.binding.search.clearFocus()
        // The search box adapter must be a SuggestionAdapter, or this cast throws.
        callback?.invoke(owner.binding.search.adapter as SuggestionAdapter, index)
    }
}
