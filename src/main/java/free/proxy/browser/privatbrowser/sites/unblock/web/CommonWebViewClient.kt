/*
 * Connects the WebView to CommonWebActivity. A finished page marks the activity loaded and hides
 * its spinner. Every URL navigation the WebView asks about is handed to another app instead of
 * loading in place.
 */
package free.proxy.browser.privatbrowser.sites.unblock.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Browser
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 网页展示控制
 */
class CommonWebViewClient(private val activity: CommonWebActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // 加载完毕
        CommonWebActivity.markPageLoaded(activity)
        // The flag is already set at this point, so no later showLoadingState can bring the
        // overlay back.
        CommonWebActivity.hideLoadingIndicator(activity)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // 链接交给外部浏览器打开
        val context: Context = activity
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
        // Returning true stops the WebView from loading the URL itself, even when no app can open
        // it and the ActivityNotFoundException is swallowed.
        return true
    }
}
