/*
 * Maps a button kind fixed at construction to one static KeyboardTopView action, which is called
 * with the bar the button belongs to.
 */
package ui

import android.view.View
import free.proxy.browser.privatbrowser.sites.unblock.widget.KeyboardTopView

/** The keyboard bar's buttons: 0, 1, 2 insert their text ("www.", ".", ".com"), 3 switches incognito. */
class KeyboardTopClickListener(private val view: KeyboardTopView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Any kind outside 0 to 2, not only 3, falls through to the incognito switch.
        when (kind) {
            0 -> KeyboardTopView.insertThirdText(view)
            1 -> KeyboardTopView.insertSecondText(view)
            2 -> KeyboardTopView.insertFourthText(view)
            else -> KeyboardTopView.onIncognitoClicked(view)
        }
    }
}
