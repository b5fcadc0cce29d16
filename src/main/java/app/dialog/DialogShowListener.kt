/*
 * Forwards the dialog's show event to its BaseDialog's onShown.
 */
package app.dialog

import android.content.DialogInterface

class DialogShowListener(private val owner: BaseDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) = owner.onShown()
}
