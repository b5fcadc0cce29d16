/*
 * Centered confirmation dialog shown after a proxy connect succeeds. setupViews logs a page-show
 * event and fills the message and button text from resource ids in its arguments; the button only
 * dismisses. Every dismissal, by the button or otherwise, then calls the parent fragment's
 * openBrowserAfterAd, provided the parent implements ProxyEventListener.
 */
package app.proxy.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import analytics.EventLogger
import app.binding.IconButtonTextBindingBase
import free.proxy.browser.privatbrowser.sites.unblock.R
import ui.dialog.BaseBindingDialogFragment

class ConnectSuccessDialog : BaseBindingDialogFragment<IconButtonTextBindingBase>() {

    private var listener: ProxyEventListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Soft cast with as?: a parent that is not a ProxyEventListener leaves listener null, so
        // dismissing then does nothing beyond the default.
        listener = parentFragment as? ProxyEventListener
    }

    override val layoutId: Int = R.layout.dialog_confirm_proxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_UnblockBrowser_SystemDialog)
    }

    override fun applyWindowLayout(window: Window) {
        window.setGravity(Gravity.CENTER)
    }

    override fun setupViews() {
        EventLogger.get(requireContext()).logEvent("event_proxy_connect_success_page_show")
        // Missing arguments are treated as an empty bundle, so both ids read as -1 and the dialog
        // closes at once.
        val args = arguments ?: Bundle()
        val (msgId, btnTextId) = Pair(args.getInt("msg", -1), args.getInt("btn_text", -1))
        // Both texts are required; otherwise the dialog closes right away
        if (msgId != -1 && btnTextId != -1) {
            binding.textView.setText(msgId)
            binding.iconButton.setText(btnTextId)
        } else {
            dismiss()
        }
        binding.iconButton.setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without a listener dismissal ends here; with one, the listener is cast to
        // ProxyListFragment, which throws for any other implementation.
        val listener = this.listener ?: return
        val args = arguments ?: Bundle()
        args.getInt("id", -1)
        (listener as ProxyListFragment).openBrowserAfterAd(this@ConnectSuccessDialog)
    }

    override fun setupDialog(dialog: Dialog) {
    }

    companion object {
        const val defaultMode = 0
    }
}
