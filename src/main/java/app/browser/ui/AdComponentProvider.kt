/*
 * Routes one tab's WebView callbacks: page start and finish go to the WebTab, link loads go to
 * ExternalUrlHandler with a shared header map, and certificate, HTTP-auth and form-resubmission
 * events open dialogs whose answers complete the WebView's handler. The SSL dialog's buttons lead
 * into the companion's handleSslProceed or handleSslCancel, and proceeding with the checkbox
 * ticked adds the host to a set that onReceivedSslError checks first. Later errors for a
 * remembered host then proceed without asking. The companion also exposes the optional proxy
 * manager and ad cache, and the tab redraw, to Java callers.
 */
package app.browser.ui

import android.app.Activity
import android.app.Application
import app.ads.AdCache
import app.core.ProxyManager
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import browser.ssl.SslState

/**
 * The WebViewClient of one tab: page start/finish, links the browser does not load itself
 * (through [ExternalUrlHandler]), SSL errors (warning with proceed/cancel and "remember"), HTTP
 * authentication and form resubmission.
 */
class AdComponentProvider @JvmOverloads constructor(
    private val tab: WebTab,
    private val urlHandler: ExternalUrlHandler,
    private val activity: Activity,
    private val proxyManager: ProxyManager? = null,
    private val adCache: AdCache? = null
) : WebViewClient() {

    /** Hosts whose certificate error the user chose to accept for the session. */
    private val acceptedSslHosts = HashSet<String>()

    /** Headers sent with every load the handler re-issues. */
    private val headers = LinkedHashMap<String, String>()

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        tab.onPageStarted(url)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        tab.onPageFinished(url)
    }

    /**
     * Both overloads pass the same header map, and the handler's result decides whether the
     * WebView loads the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        urlHandler.shouldOverrideUrl(view, request.url.toString(), headers)

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        urlHandler.shouldOverrideUrl(view, url, headers)

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The tab is marked Invalid before the remembered-host check, so even an accepted host
        // still carries the certificate error state.
        tab.onSslError(SslState.Invalid(error))
        val host = hostOf(error.url)
        if (host in acceptedSslHosts) {
            handler.proceed()
            return
        }
        val remember = CheckBox(activity)
        // The checkbox carries the host in its tag; handleSslProceed reads it back to remember the
        // choice.
        remember.tag = host
        remember.text = activity.getString(free.proxy.browser.privatbrowser.sites.unblock.R.string.ssl_remember_choice)
        val message = StringBuilder()
        // Each flag present adds one line, and trim drops the final newline, so an error with only
        // an expired certificate shows a single line.
        if (error.hasError(SslError.SSL_UNTRUSTED)) message.append("Certificate authority is not trusted\n")
        if (error.hasError(SslError.SSL_IDMISMATCH)) message.append("Certificate host name mismatch\n")
        if (error.hasError(SslError.SSL_EXPIRED)) message.append("Certificate has expired\n")
        if (error.hasError(SslError.SSL_NOTYETVALID)) message.append("Certificate is not yet valid\n")
        if (error.hasError(SslError.SSL_DATE_INVALID)) message.append("Certificate date is invalid\n")
        if (error.hasError(SslError.SSL_INVALID)) message.append("Certificate is invalid\n")
        // OK and Cancel pass the checkbox, this provider, the WebView and the handler to
        // DialogButtonListener with kinds 0 and 1; back or an outside touch goes to
        // SslCancelListener instead.
        AlertDialog.Builder(activity)
            .setTitle(error.url)
            .setMessage(message.toString().trim())
            .setView(remember)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok, DialogButtonListener(remember, this, view, handler, 0))
            .setNegativeButton(android.R.string.cancel, DialogButtonListener(remember, this, view, handler, 1))
            .setOnCancelListener(SslCancelListener(handler))
            .show()
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String?) {
        val name = EditText(activity)
        name.hint = "user"
        val password = EditText(activity)
        password.hint = "password"
        password.inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(name)
        layout.addView(password)
        // Cancel and dismissal both call handler.cancel(); OK hands both fields to
        // DialogButtonListener.
        AlertDialog.Builder(activity)
            .setTitle(realm ?: host)
            .setView(layout)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok, DialogButtonListener(name, password, handler, this))
            .setNegativeButton(android.R.string.cancel) { _, _ -> handler.cancel() }
            .setOnCancelListener { handler.cancel() }
            .show()
    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        // Cancel and dismissal both send dontResend, so the form is posted again only after OK.
        AlertDialog.Builder(activity)
            .setTitle(view.url)
            .setCancelable(true)
            .setPositiveButton(android.R.string.ok) { _, _ -> resend.sendToTarget() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> dontResend.sendToTarget() }
            .setOnCancelListener { dontResend.sendToTarget() }
            .show()
    }

    /**
     * True only after the user proceeded with the remember box ticked for that URL's host.
     */
    fun isSslAccepted(url: String?): Boolean = hostOf(url) in acceptedSslHosts

    /**
     * Returns the URL's host, or an empty string for null, hostless or unparsable input, so
     * callers never get null.
     */
    private fun hostOf(url: String?): String = try {
        android.net.Uri.parse(url ?: "").host ?: ""
    } catch (e: Exception) {
        ""
    }

    companion object {
        /** The proxy objects the page's proxy setup is built from (ViewActionFunction kind 2). */
        @JvmStatic
        fun proxyManager(provider: AdComponentProvider): ProxyManager = provider.proxyManager!!

        /**
         * Requires a provider built with an ad cache, or !! throws NullPointerException; the
         * proxyManager accessor above has the same rule for the proxy manager.
         */
        @JvmStatic
        fun adCache(provider: AdComponentProvider): AdCache = provider.adCache!!

        @JvmStatic
        fun application(provider: AdComponentProvider): Application = provider.activity.application

        /** Puts the proxy credentials in place before the proxy setup is built. */
        @JvmStatic
        fun prepare(provider: AdComponentProvider) {
            // Does nothing when no proxy manager was given.
            provider.proxyManager?.installAuthenticator()
        }

        @JvmStatic
        fun handleSslProceed(remember: CheckBox, provider: AdComponentProvider, view: WebView, handler: SslErrorHandler) {
            if (remember.isChecked) {
                // Only a ticked box adds the host; an unticked OK proceeds this once and the next
                // error for that host asks again.
                provider.acceptedSslHosts.add(remember.tag as String)
            }
            handler.proceed()
        }

        @JvmStatic
        fun handleSslCancel(remember: CheckBox, provider: AdComponentProvider, view: WebView, handler: SslErrorHandler) {
            // Declining is never remembered, and the checkbox is not read here.
            handler.cancel()
        }

        @JvmStatic
        fun handleHttpAuth(name: EditText, password: EditText, handler: HttpAuthHandler, provider: AdComponentProvider) {
            // The user name is trimmed but the password is sent as typed, so spaces in a password
            // survive.
            handler.proceed(name.text.toString().trim(), password.text.toString())
        }

        /** Redraws the tab after a script evaluation finished. */
        @JvmStatic
        fun refresh(provider: AdComponentProvider) {
            provider.tab.invalidate()
        }
    }
}
