package app.core

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView

/**
 * Hands links the browser does not load itself (market:, tel:, sms:, geo:, other apps' schemes)
 * to the app that handles them.
 */
class IntentUtils(private val activity: Activity) {

    /** true when the URL was handed to another app (or had no handler and is dropped). */
    fun handleUrl(view: WebView?, url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme == "http" || scheme == "https" || scheme == "file" || scheme == "about" ||
            scheme == "data" || scheme == "javascript" || scheme == "content"
        ) {
            return false
        }
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            true
        }
    }
}
