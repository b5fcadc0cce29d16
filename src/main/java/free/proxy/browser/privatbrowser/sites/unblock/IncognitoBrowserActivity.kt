package free.proxy.browser.privatbrowser.sites.unblock

import android.os.Bundle
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

class IncognitoBrowserActivity : BrowserActivity() {

    override fun getThemeResId() = R.style.Theme_IncognitoTheme

    override fun isIncognito(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The u8.h_2 flag is set after super.onCreate and cleared after super.onDestroy, so it
        // spans this activity's lifetime.
        super.onCreate(savedInstanceState)
        u8.h_2.b(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        u8.h_2.b(false)
    }

    companion object {
        @JvmField
        val BROWSER_CONFIG = o5.d_2(2, 0)
    }
}
