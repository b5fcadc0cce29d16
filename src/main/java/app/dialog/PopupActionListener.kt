/*
 * Click listener for ConfirmDialog: action 0 dismisses the dialog, and any other value calls
 * ConfirmDialog.confirm on it.
 */
package app.dialog

import android.view.View

class PopupActionListener(
    private val owner: ConfirmDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> owner.dismiss()
            else -> ConfirmDialog.confirm(owner)
        }
    }
}
