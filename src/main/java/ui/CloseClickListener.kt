package ui

import android.app.Activity
import android.view.View
import android.widget.PopupWindow

/**
 * The app's click listener that closes what it is given: kind 8 closes a popup
 * (the main menu's backdrop), kind 21 closes a screen (the web page's back button).
 */
class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            8 -> (target as PopupWindow).dismiss()
            else -> (target as Activity).finish()
        }
    }
}
