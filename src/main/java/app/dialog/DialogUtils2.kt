/*
 * Dismisses an AlertDialog unless it is an attached dialog whose activity is already finishing,
 * then clears its dismiss, show, key and cancel listeners. Any Throwable raised on the way is
 * caught and ignored.
 */
package app.dialog

import android.app.Activity
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

object DialogUtils2 {
    @JvmField
    internal val lock = Any()

    @JvmStatic
    fun dismissDialogSafely(dialog: AlertDialog?) {
        if (dialog == null) return

        try {
            // A dialog with no window throws here, and the catch turns that into a silent no-op.
            val window = dialog.window!!
            val type = window.attributes.type

            if (type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                var ctx = dialog.context
                // Only one ContextWrapper layer is unwrapped before the Activity check.
                if (ctx is ContextWrapper) {
                    ctx = ctx.baseContext
                }
                if (ctx is Activity && ctx.isFinishing) return
            }

            // Listeners are cleared only when the dialog was showing; a hidden dialog keeps them.
            if (dialog.isShowing) {
                dialog.dismiss()
                dialog.setOnDismissListener(null)
                dialog.setOnShowListener(null)
                dialog.setOnKeyListener(null)
                dialog.setOnCancelListener(null)
            }
        } catch (ignored: Throwable) {
        }
    }
}
