/*
 * Runnable meant for the UI thread that shows one of two dialogs in the fragment's child fragment
 * manager. Kind 0 shows the connect-success dialog; any other kind shows the retry dialog.
 */
package app.proxy.ui

import android.os.Bundle

internal class ShowDialogTask(
    val owner: ProxyListFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Only show while the fragment is still attached
                if (owner.isAdded && !owner.isDetached && !owner.isRemoving) {
                    val dialog = ConnectSuccessDialog()
                    val args = Bundle()
                    // The message and button values are resource ids passed as raw integers;
                    // ConnectSuccessDialog dismisses itself if either one is missing.
                    args.putInt("msg", 2131952110)
                    args.putInt("btn_text", 2131952510)
                    args.putInt("id", 1)
                    dialog.arguments = args
                    dialog.show(owner.childFragmentManager, "connect_confirm")
                }
            }

            else -> {
                // Same attachment check as kind 0: the dialog is skipped when the fragment is not
                // added or is being removed.
                if (owner.isAdded && !owner.isDetached && !owner.isRemoving) {
                    RetryRewardDialog().show(owner.childFragmentManager, "connect_error_dialog")
                }
            }
        }
    }
}
