package free.proxy.browser.privatbrowser.sites.unblock.splash

import a4.prefsProvider
import q8.AdResult

private suspend fun SplashActivity.loadSplash(): AdResult? {
    checkPrecisePolicy()
    requestConsent()
    prefsProvider().prepare()
    // The reload placement is requested only when the first placement returns null.
    return loadAdWithPlacement("splash_standalone") ?: loadAdWithPlacement("reload_splash_standalone")
}
