package free.proxy.browser.privatbrowser.sites.unblock

import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

class DefaultBrowserActivity : BrowserActivity() {

    override fun getThemeResId() = R.style.Theme_LightTheme

    override fun isIncognito(): Boolean = false

    companion object {
        @JvmField
        val BROWSER_CONFIG = o5.d_2(1, 0)
    }
}
