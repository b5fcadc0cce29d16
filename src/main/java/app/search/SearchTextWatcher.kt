package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

/** Shows the clear button of the search box only while it holds text and has focus. */
class SearchTextWatcher(private val search: TextView, private val clearButton: View) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        clearButton.visibility =
            if (!s.isNullOrEmpty() && search.hasFocus()) View.VISIBLE else View.GONE
    }
}
