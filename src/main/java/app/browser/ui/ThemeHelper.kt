package app.browser.ui

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Message
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.palette.graphics.Palette
import app.dorratix.PermissionCache
import preference.PreferenceStore

/**
 * The WebChromeClient of one tab: progress, title, favicon colour, new-window and close-window
 * requests, and site permission prompts.
 */
class ThemeHelper(private val tab: WebTab) : WebChromeClient() {

    /** The page's main colour from its favicon, 0 while unknown. */
    var themeColor: Int = 0
        private set

    private val permissions = PermissionCache()

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        tab.onProgress(newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        tab.onTitle(title)
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        if (icon != null) {
            Palette.from(icon).generate { applyPalette(this, it) }
        }
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean = tab.listener.onCreateWindow(tab, resultMsg)

    override fun onCloseWindow(window: WebView) {
        tab.listener.onCloseWindow(tab)
    }

    /** A page asks for the camera or microphone (WebRTC): asked only when the WebRTC setting is on. */
    override fun onPermissionRequest(request: PermissionRequest) {
        if (PreferenceStore.of(tab.activity).webRtcSupport) permissions.handleRequest(request, this) else request.deny()
    }

    /** Calls back true when the app already holds every one of [permissions]. */
    fun grantExisting(permissions: Set<String>, callback: (Boolean) -> Unit) {
        val activity = tab.activity
        callback(permissions.all {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        })
    }

    /** Asks the user whether [host] may use [resources]. */
    fun requestGrant(host: String, resources: Array<String>, callback: (Boolean) -> Unit) {
        AlertDialog.Builder(tab.activity)
            .setTitle(host)
            .setMessage(resources.joinToString("\n"))
            .setCancelable(true)
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback(false) }
            .setPositiveButton(android.R.string.ok) { _, _ -> callback(true) }
            .setOnCancelListener { callback(false) }
            .show()
    }

    companion object {
        @JvmStatic
        fun applyPalette(helper: ThemeHelper, palette: Palette?) {
            if (palette == null) return
            helper.themeColor = palette.getVibrantColor(palette.getDominantColor(0))
        }
    }
}
