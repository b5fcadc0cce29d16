/*
 * Centered dialog offering to connect through a reward ad. Its button logs a reward-click event
 * with source "connect", asks the parent fragment to run the reward-ad connect flow, and then
 * dismisses itself. The parent is captured on attach and cast to ProxyListFragment on click, so
 * the dialog has to be shown from a ProxyListFragment's child fragment manager.
 */
package app.proxy.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import app.prefs.PrefsProvider
import app.binding.IconButtonOnlyAltBindingBase
import free.proxy.browser.privatbrowser.sites.unblock.R
import ui.dialog.BaseBindingDialogFragment

internal class ConnectRewardDialog : BaseBindingDialogFragment<IconButtonOnlyAltBindingBase>() {

    private var listener: ProxyActionHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hard cast: attaching under a parent that is not a ProxyActionHandler, or under no parent
        // at all, throws.
        listener = parentFragment as ProxyActionHandler
    }

    override val layoutId: Int = R.layout.dialog_connect_proxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_UnblockBrowser_SystemDialog)
    }

    override fun applyWindowLayout(window: Window) {
        window.setGravity(Gravity.CENTER)
    }

    override fun setupViews() {
        binding.iconButton.setOnClickListener { onConnectClick(this) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun setupDialog(dialog: Dialog) {
    }

    companion object {
        /**
         * The dialog dismisses even when no listener is set, so a click always closes it.
         */
        private fun onConnectClick(dialog: ConnectRewardDialog) {
            PrefsProvider.logEvent("event_reward_click", "source", "connect")
            val listener = dialog.listener
            if (listener != null) {
                (listener as ProxyListFragment).connectWithRewardAd(dialog)
            }
            dialog.dismiss()
        }
    }
}
