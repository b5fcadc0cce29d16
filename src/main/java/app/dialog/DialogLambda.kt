/*
 * One function object whose behaviour depends on action. Action 0 performs a DialogOption's click
 * and dismisses the Dialog in pin, and action 1 returns the option's title string from the
 * Activity in pin. Any other value dismisses a MenuPopup and then passes the clicked item to its
 * item-click callback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog

class DialogLambda(val pin: Any, val action: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (action) {
        0 -> (p1 as DialogOption).run {
            performClick()
            (pin as Dialog).dismiss()
        }
        1 -> (p1 as DialogOption).run {
            (pin as Activity).getString(title)
        }
        else -> (p1 as popup.PopupMenuItem).let {
            (pin as MenuPopup).run {
                dismiss()
                MenuPopup.getOnItemClick(this).invoke(it)
            }
            Unit
        }
    }
}
