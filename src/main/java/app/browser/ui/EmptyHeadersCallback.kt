/*
 * WebPageCallback that ignores both the view and the headers.
 */
package app.browser.ui

import android.webkit.WebView

class EmptyHeadersCallback : WebPageCallback {

    override fun onPage(webView: WebView, headers: Map<String, String>) = Unit
}
