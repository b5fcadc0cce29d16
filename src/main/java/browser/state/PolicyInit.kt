package browser.state

import android.app.Activity
import android.content.DialogInterface

/** The storage-permission dialog was cancelled: nothing to do. */
class PolicyInit(private val activity: Activity, private val which: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {}
}
