/*
 * Cancels the pending SSL error request when the dialog is cancelled.
 */
package app.browser.ui

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class SslCancelListener(val handler: SslErrorHandler) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) = handler.cancel()
}
