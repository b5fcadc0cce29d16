/*
 * Shows a KeyboardTopView strip pinned just above the soft keyboard. The constructor registers a
 * LayoutListener with action 0 on the activity's decor view, so every global layout pass calls
 * handleLayoutChange. That method infers keyboard visibility from the visible display frame and
 * shows or dismisses the popup only when the visibility flips. keyboardShown carries the last
 * result between passes, and a FocusChangeListener is registered alongside.
 */
package app.dialog

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.widget.KeyboardTopView

class KeyboardPopup(
    private val act: BrowserActivity
) : PopupWindow(act) {

    private var keyboardTopView: KeyboardTopView? = null
    /**
     * Last inferred keyboard visibility; starts false, so the first pass with a keyboard up
     * triggers a show.
     */
    private var keyboardShown = false

    init {
        val lyt = LayoutInflater.from(act)
            .inflate(2131558696, null)
        contentView = lyt

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // Neither outside-touchable nor focusable, so the text field being typed into keeps focus.
        isOutsideTouchable = false
        isFocusable = false

        keyboardTopView = lyt.findViewById(R.id.keyboard_top_view)
        keyboardTopView?.setBrowserActivity(act)

        val parentView = act.window.decorView

        parentView.viewTreeObserver.addOnGlobalLayoutListener(
            LayoutListener(parentView, this, 0)
        )

        parentView.viewTreeObserver.addOnGlobalFocusChangeListener(
            FocusChangeListener(this)
        )
    }

    fun handleLayoutChange(rootView: View) {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)

        val view = rootView
        val screenH = view.height
        // Hidden height is the root height minus the visible bottom: with 2000 px height and
        // bottom at 1200, it is 800, above 15% (300), so the keyboard counts as shown; a bottom at
        // 1900 gives 100 and counts as hidden.
        val keypadHeight = screenH - r.bottom

        val isShown = keypadHeight > screenH * 0.15

        // Acting only on a change keeps repeated layout passes from re-showing or re-dismissing.
        if (isShown != keyboardShown) {
            keyboardShown = isShown

            // With Gravity.BOTTOM the y offset is measured up from the bottom edge, so the
            // keyboard height lifts the strip to sit on top of it.
            val offset = if (isShown) keypadHeight else 0

            if (isShown) {
                if (!isShowing) {
                    // Failures while showing are swallowed; keyboardShown is already updated, so
                    // no retry happens until visibility flips again.
                    try {
                        val anchor = act.window.decorView
                        showAtLocation(anchor, android.view.Gravity.BOTTOM, 0, offset)

                        keyboardTopView?.setBrowserActivity(act)
                        keyboardTopView?.refreshState()
                    } catch (ignore: Exception) {
                    }
                }
            } else {
                try {
                    dismiss()
                } catch (ignore: Exception) {
                }
            }
        }
    }

    /**
     * Does nothing if the layout had no keyboard_top_view.
     */
    fun refreshKeyboardTop() {
        keyboardTopView?.refreshState()
    }
}
