/*
 * Builds and starts intents that open a URL in one of two browser activities, chosen by the
 * mutable type field. createIntent sends type 1 to DefaultBrowserActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, and every other type, including 0 and 2, to IncognitoBrowserActivity.
 * openUrl starts whatever createIntent returns. The companion exposes BrowserApp's instance and a
 * String read from BrowserApp.lazyBridge.
 */
package app.intent

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity

class BrowserIntentFactory(mode: Int) {

    @JvmField
    var type: Int = mode

    // Only types 1 and 2 are kept, anything else becomes 0.
    constructor(mode: Int, variant: Int) : this(0) {
        when (mode) {
                1 -> type = 1
                2 -> type = 2
        }
    }

    companion object {
        @JvmStatic
        val value: String get() = BrowserApp.lazyBridge.value as String

        @JvmStatic
        fun currentValue(): String = value

        val instance: BrowserApp
            @JvmName("instance") get() = BrowserApp.instance

        /** The application (its context). */
        @JvmStatic
        fun getInstance(): BrowserApp = BrowserApp.instance
    }

    fun createIntent(cxt: Context, u: String?): Intent {
        when (type) {
            1 -> {
                val intent = Intent(cxt, DefaultBrowserActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // A null url leaves the intent without data.
                intent.data = u?.toUri()
                return intent
            }
            else -> {
                val intent = Intent(cxt, IncognitoBrowserActivity::class.java)
                intent.data = u?.toUri()
                return intent
            }
        }
    }

    fun openUrl(cxt: Context, u: String?) {
        when (type) {
            1 -> cxt.startActivity(createIntent(cxt, u))
            else -> cxt.startActivity(createIntent(cxt, u))
        }
    }
}
