/*
 * Handles a click on the storage-permission dialog. The which value fixed at construction, not the
 * clicked button, decides whether the app's settings page opens, and the dialog is dismissed
 * either way.
 */
package browser.state

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The storage-permission dialog's buttons: 0 cancel, 1 open the app's system settings. */
class PolicyCallback(private val activity: Activity, private val which: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, button: Int) {
        if (which == 1) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            try {
                // A failed launch is ignored, so dismissal still happens.
                activity.startActivity(intent)
            } catch (ignored: Exception) {
            }
        }
        dialog.dismiss()
    }
}
