/*
 * Maps a click to BrowserPopupWindow: 0 calls onConfirmClicked, which opens bookmarks, 1 calls
 * onCloseClicked, which shares the current page, and any other value only dismisses.
 */
package app.dialog

import android.view.View

class PopupClickListener(
    private val popup: BrowserPopupWindow,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> popup.onConfirmClicked()
            1 -> popup.onCloseClicked()
            else -> popup.dismiss()
        }
    }
}
