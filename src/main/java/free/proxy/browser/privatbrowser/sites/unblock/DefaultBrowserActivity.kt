/*
 * A browser screen that is not incognito and uses the light theme. Its companion builds launch
 * intents through BROWSER_CONFIG, a BrowserIntentFactory made with 1 and 0, while
 * IncognitoBrowserActivity uses 2 and 0.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import android.content.Context
import android.content.Intent
import app.intent.BrowserIntentFactory
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

class DefaultBrowserActivity : BrowserActivity() {

    override fun getThemeResId() = R.style.Theme_LightTheme

    override fun isIncognito(): Boolean = false

    companion object {
        /** The intent that opens this browser, with [url] to load (the home page when null). */
        @JvmStatic
        fun newIntent(context: Context, url: String?): Intent {
            return BROWSER_CONFIG.createIntent(context, url)
        }

        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = newIntent(context, url)
            // Starting an activity from a context that is not an Activity, such as the
            // Application, needs FLAG_ACTIVITY_NEW_TASK, or Android throws. An Activity context
            // starts it in its own task.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmField
        val BROWSER_CONFIG = BrowserIntentFactory(1, 0)
    }
}
