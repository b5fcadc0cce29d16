/*
 * Dialog button handler that either sends a pending Message to its target or cancels an HTTP auth
 * request, depending on type.
 */
package app.browser.ui

import android.content.DialogInterface
import android.os.Message
import android.webkit.HttpAuthHandler

class DialogClickListener(val target: Any, val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Types 0 and 1 cast target to Message and any other type casts it to HttpAuthHandler, so
        // a mismatched target throws ClassCastException.
        when (type) {
            0 -> (target as Message).sendToTarget()
            1 -> (target as Message).sendToTarget()
            else -> (target as HttpAuthHandler).cancel()
        }
    }
}
