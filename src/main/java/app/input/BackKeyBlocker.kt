package app.input

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * A dialog key listener that swallows the Back key, so the dialog can only be closed by its buttons.
 */
class BackKeyBlocker : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK
}
