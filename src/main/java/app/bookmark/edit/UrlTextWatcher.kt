package app.bookmark.edit

import android.text.Editable
import android.text.TextWatcher

/**
 * Re-checks the edit dialog's save button whenever the name or url changes.
 */
class UrlTextWatcher(private val view: BookmarkEditView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        view.updateSaveButton()
    }
}
