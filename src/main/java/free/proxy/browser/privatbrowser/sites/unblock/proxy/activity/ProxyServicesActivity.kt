/*
 * Shows the proxy list full-screen with a transparent status bar and, when opened with a true
 * "recall" extra, opens a browser on back before this screen closes. The incognito state picks
 * which browser config opens, and the list fragment is added only on a fresh start.
 */
package free.proxy.browser.privatbrowser.sites.unblock.proxy.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.core.AppUtils
import app.core.IncognitoState
import app.proxy.ui.ProxyListFragment
import app.telemetry.device.DeviceUtils
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity

class ProxyServicesActivity : AppCompatActivity() {
    override fun onBackPressed() {
        // The extra defaults to false, so a plain launch just closes on back without opening any
        // browser.
        if (intent.getBooleanExtra("recall", false)) {
            if (IncognitoState.isIncognito()) {
                (IncognitoBrowserActivity.BROWSER_CONFIG)
                    .openUrl(this, null)
            } else {
                (DefaultBrowserActivity.BROWSER_CONFIG)
                    .openUrl(this, null)
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setTransparentStatusBar(this)
        DeviceUtils.setFullScreen(
            this, AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES
        )
        // After recreation the fragment manager restores the fragment itself, so it is added only
        // when there is no saved state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ProxyListFragment())
                .commitNowAllowingStateLoss()
        }
    }
}
