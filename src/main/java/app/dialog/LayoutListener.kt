/*
 * Global layout callback whose behaviour depends on action. Action 0 forwards to
 * KeyboardPopup.handleLayoutChange. Any other value treats target as an IncognitoScrollView and
 * puts a background drawable on whichever of the two views is taller, clearing it on the other.
 */
package app.dialog

import android.view.View
import android.view.ViewTreeObserver
import free.proxy.browser.privatbrowser.sites.unblock.widget.IncognitoScrollView

class LayoutListener(
    private val view: View,
    private val target: Any,
    private val action: Int
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (action) {
            // target is cast without a check; a target of the wrong type throws
            // ClassCastException.
            0 -> (target as KeyboardPopup).handleLayoutChange(view)
            else -> {
                val scrollView = target as IncognitoScrollView
                // A tie in height gives the background to view.
                if (view.measuredHeight <= scrollView.measuredHeight) {
                    view.setBackgroundResource(2131231154)
                    scrollView.setBackgroundResource(0)
                } else {
                    scrollView.setBackgroundResource(2131231154)
                    view.setBackgroundResource(0)
                }
            }
        }
    }
}
