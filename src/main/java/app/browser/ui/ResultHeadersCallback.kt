/*
 * Stores either a URL with a delivery mode or a transport Message. When a page arrives, it either
 * loads that URL with the headers or passes the WebView back through the message.
 */
package app.browser.ui

import android.os.Message
import android.webkit.WebView

class ResultHeadersCallback : WebPageCallback {

    val mode: Int
    private val payload: Any

    constructor(url: String, delivery: Int) {
        // Only deliveries 0 and 1 fit a String payload; any other value makes onPage cast the url
        // to Message.
        mode = delivery
        payload = url
    }

    constructor(message: Message) {
        mode = 2
        payload = message
    }

    // 0: no-op, 1: load the url with the headers, otherwise hand the view to the transport message
    override fun onPage(webView: WebView, headers: Map<String, String>) {
        when (mode) {
            0 -> Unit
            1 -> webView.loadUrl(payload as String, headers)
            else -> {
                val message = payload as Message
                (message.obj as WebView.WebViewTransport).webView = webView
                // The transport's webView is set before sending, so the receiver finds the view in
                // message.obj.
                message.sendToTarget()
            }
        }
    }
}
