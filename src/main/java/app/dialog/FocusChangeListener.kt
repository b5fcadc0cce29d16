package app.dialog

import android.view.View
import android.view.ViewTreeObserver

/** Refreshes the bar above the keyboard when the focus moves in the browser window. */
class FocusChangeListener(private val popup: KeyboardPopup) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        popup.refreshKeyboardTop()
    }
}
