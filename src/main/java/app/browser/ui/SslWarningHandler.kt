/*
 * Shows a warning dialog about the SSL error when a page arrives, and attaches dismiss and
 * positive-button listeners that receive this handler, the view and the headers. The companion
 * helpers either run the stored HomePageInitializer or load the stored URL with the headers.
 */
package app.browser.ui

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import app.dialog.DialogUtils
import free.proxy.browser.privatbrowser.sites.unblock.R

class SslWarningHandler(
    private val url: String,
    private val activity: Activity,
    private val homePageInitializer: HomePageInitializer,
) : WebPageCallback {

    override fun onPage(webView: WebView, headers: Map<String, String>) {
        val builder = AlertDialog.Builder(activity).apply {
            setTitle(R.string.ssl_dialog_title)
            setMessage(R.string.ssl_dialog_message)
            // The back key and outside taps cannot close the dialog, so it closes only through a
            // button.
            setCancelable(false)
            setOnDismissListener(DialogDismissListener(this@SslWarningHandler, webView, 0, headers))
            // Cancel has no listener; it only closes the dialog, which still triggers the dismiss
            // listener set above.
            setNegativeButton(android.R.string.cancel, null)
            setPositiveButton(R.string.open_anyway, DialogCancelListener(this@SslWarningHandler, webView, headers))
        }
        val dialog = builder.show()
        // Resizing happens after show(), once the dialog is on screen.
        DialogUtils.sizeDialog(builder.context, dialog)
    }

    companion object {

        @JvmStatic
        fun runHomePageInit(
            warning: SslWarningHandler,
            view: WebView,
            headers: Map<String, String>,
        ) {
            warning.homePageInitializer.onPage(view, headers)
        }

        /**
         * Reuses ResultHeadersCallback in mode 1, which calls loadUrl with the stored url and the
         * given headers.
         */
        @JvmStatic
        fun loadUrlWithHeaders(warning: SslWarningHandler, view: WebView, headers: Map<String, String>) {
            (ResultHeadersCallback(warning.url, 1) as WebPageCallback).onPage(view, headers)
        }
    }
}
