/*
 * Decides for each WebView navigation whether the page loads it, reloads it with extra headers,
 * stops it, or hands it to another app. shouldOverrideUrl is the entry point. It routes mailto,
 * intent and local file URLs to Activities, then tries intentUtils.handleUrl, and only then falls
 * back to loadWithHeaders. A false result leaves the load to the WebView; true means the URL was
 * dealt with here.
 */
package app.browser.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.MailTo
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.core.content.FileProvider
import app.core.DisplayUtils
import app.core.IntentUtils
import app.core.UrlUtils
import app.log.Logger
import app.util.ActivityUtils
import java.io.File
import java.net.URISyntaxException

class ExternalUrlHandler(
    private val activity: Activity,
    private val logger: Logger,
    private val intentUtils: IntentUtils,
    private val directLoad: Boolean
) {
    // Supported schemes are reloaded with the extra headers when there are any; other schemes stop loading.
    private fun loadWithHeaders(view: WebView, url: String, headers: Map<String, String>): Boolean {
        if (URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url) || URLUtil.isAboutUrl(url) || URLUtil.isDataUrl(url) || URLUtil.isJavaScriptUrl(url)) {
            if (headers.isEmpty()) {
                return false
            }
            view.loadUrl(url, headers)
        } else {
            view.stopLoading()
        }
        return true
    }
    
    fun shouldOverrideUrl(view: WebView, url: String, headers: Map<String, String>): Boolean {
        // With directLoad set, no app hand-off is tried and every URL goes straight to
        // loadWithHeaders.
        if (directLoad) {
            return loadWithHeaders(view, url, headers)
        }
        // about: URLs skip the external handlers below in the same way.
        if (URLUtil.isAboutUrl(url)) {
            return loadWithHeaders(view, url, headers)
        }
        // handled records whether a branch below consumed the URL, so the fallback chain at the
        // end is skipped.
        var handled = false
        if (url.startsWith("mailto:")) {
            handled = true
            val mail = MailTo.parse(url)
            // EXTRA_EMAIL expects a String array, so the single recipient is wrapped.
            val address = arrayOf(mail.to)
            val subject = mail.subject
            val body = mail.body
            val cc = mail.cc
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_EMAIL, address)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_CC, cc)
            intent.type = "message/rfc822"
            activity.startActivity(intent)
            view.reload()
        } else if (url.startsWith("intent://")) {
            // A malformed intent URI gives null and leaves handled false, so the URL falls through
            // to intentUtils and then loadWithHeaders.
            val intent = try { Intent.parseUri(url, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
            if (intent != null) {
                handled = true
                // BROWSABLE is added and component and selector are cleared, so the parsed URI
                // cannot name an exact target; Android resolves it only through matching intent
                // filters.
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.component = null
                intent.selector = null
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // A missing target app is only logged, and handled stays true, so the WebView
                    // does not load the intent URL.
                    logger.logInfo("UrlHandler", "ActivityNotFoundException")
                }
            }
        } else if (URLUtil.isFileUrl(url) && !UrlUtils.isSpecialUrl(url)) {
            handled = true
            val file = File(url.replace("file://", ""))
            if (file.exists()) {
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(DisplayUtils.getFileExtension(file.toString()))
                val openIntent = Intent("android.intent.action.VIEW")
                openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // A content URI together with the read-grant flag lets the receiving app read the
                // file without direct file-system access.
                val uri = FileProvider.getUriForFile(activity, "free.proxy.browser.privatbrowser.sites.unblock.fileprovider", file)
                openIntent.setDataAndType(uri, mime)
                try {
                    activity.startActivity(openIntent)
                } catch (e: Exception) {
                    println("LightningWebClient: cannot open downloaded file")
                }
            } else {
                // A missing file still counts as handled, so nothing is loaded in the view.
                ActivityUtils.showMessage(activity, 2131952101)
            }
        }
        // Unhandled URLs go to intentUtils.handleUrl first; loadWithHeaders runs only if that also
        // declines.
        if (!handled && !intentUtils.handleUrl(view, url)) {
            return loadWithHeaders(view, url, headers)
        }
        return true
    }
}
