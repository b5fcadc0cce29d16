/*
 * Routes a click on an ExitAppDialog view by action: 0 just dismisses the dialog, and any other
 * value hands the dialog to ExitAppDialog.dismissAfterCallback.
 */
package app.dialog

import android.view.View

import free.proxy.browser.privatbrowser.sites.unblock.dialog.ExitAppDialog

class DialogClickListener(val owner: ExitAppDialog, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
            when (action) {
                0 -> owner.dismiss()
                else -> ExitAppDialog.dismissAfterCallback(owner)
            }
    }
}
