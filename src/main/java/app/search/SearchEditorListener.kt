/*
 * Turns the search box's editor actions and hardware Enter into one search each. onEditorAction
 * and onKey both go through search, which hides the soft keyboard for the view's window before
 * running the callback.
 */
package app.search

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/** The search box's "go" key and Enter: close the keyboard and run [onSearch]. */
class SearchEditorListener(
    private val onSearch: () -> Any?,
    private val inputMethodManager: InputMethodManager
) : TextView.OnEditorActionListener, View.OnKeyListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Five IME actions count as go, and so does an Enter key-down event sent with the action;
        // for example, IME_ACTION_NONE with no event returns false, so the framework handles it.
        val isGo = actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH ||
            actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_ACTION_SEND ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        if (!isGo) return false
        search(view)
        return true
    }

    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the release of Enter triggers a search here. A key-down or any other key returns
        // false, so the view handles it normally.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.action != KeyEvent.ACTION_UP) return false
        search(view)
        return true
    }

    private fun search(view: View) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        onSearch()
    }
}
