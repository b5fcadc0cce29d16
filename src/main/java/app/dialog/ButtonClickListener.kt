/*
 * Adapts a DialogOption to DialogInterface's button callback: every action value performs the
 * option's click, and the result is discarded as Unit.
 */
package app.dialog

import android.content.DialogInterface

class ButtonClickListener(val owner: DialogOption, val action: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) = when (action) {
        0 -> owner.performClick()
        else -> owner.performClick()
    }.let { Unit }
}
