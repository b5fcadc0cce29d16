/*
 * Runs the policy check, consent and splash preload in order, then tries the "splash_standalone"
 * ad and falls back to "reload_splash_standalone" on null.
 */
package free.proxy.browser.privatbrowser.sites.unblock.splash

import app.ads2.AdResult
import ads2.AdManager

internal suspend fun SplashActivity.loadSplash(): AdResult? {
    checkPrecisePolicy()
    requestConsent()
    AdManager.getInstance().preloadSplash()
    return loadAdWithPlacement("splash_standalone") ?: loadAdWithPlacement("reload_splash_standalone")
}
