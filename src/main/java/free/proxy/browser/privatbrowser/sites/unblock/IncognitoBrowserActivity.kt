package free.proxy.browser.privatbrowser.sites.unblock

import android.os.Bundle
import android.content.Context
import android.content.Intent
import app.core.IncognitoState
import app.intent.BrowserIntentFactory
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

class IncognitoBrowserActivity : BrowserActivity() {

    override fun getThemeResId() = R.style.Theme_IncognitoTheme

    override fun isIncognito(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The incognito flag is set after super.onCreate and cleared after super.onDestroy, so it
        // spans this activity's lifetime.
        super.onCreate(savedInstanceState)
        IncognitoState.setIncognito(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        IncognitoState.setIncognito(false)
    }

    companion object {
        /** The intent that opens this browser, with [url] to load (the home page when null). */
        @JvmStatic
        fun newIntent(context: Context, url: String?): Intent {
            return BROWSER_CONFIG.createIntent(context, url)
        }

        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = newIntent(context, url)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmField
        val BROWSER_CONFIG = BrowserIntentFactory(2, 0)
    }
}
