/*
 * Wraps an MBridge MBSplashHandler for loading and showing a splash ad. createHandler must run
 * first, since every other method uses a safe call and does nothing while the handler is null.
 * Listeners and extras attach to the current handler only.
 */
package app.splash

import android.widget.RelativeLayout
import com.mbridge.msdk.out.MBSplashHandler
import com.mbridge.msdk.out.MBSplashLoadWithCodeListener
import com.mbridge.msdk.out.MBSplashShowListener
import org.json.JSONObject

class SplashAdController {

    private var handler: MBSplashHandler? = null

    fun createHandler(placementId: String, adUnitId: String) {
        // Each call replaces the handler without destroying the old one, so listeners must be set
        // again. The true and 5 are passed through unchanged.
        handler = MBSplashHandler(placementId, adUnitId, true, 5)
    }

    fun setLoadListener(listener: MBSplashLoadWithCodeListener) {
        handler?.setSplashLoadListener(listener)
    }

    fun setShowListener(listener: MBSplashShowListener) {
        handler?.setSplashShowListener(listener)
    }

    fun setExtras(params: JSONObject?) {
        handler?.setExtraInfo(params)
    }

    fun showSplash(container: RelativeLayout?) {
        handler?.show(container)
    }

    fun preload() {
        handler?.preLoad()
    }

    fun preloadWithToken(token: String) {
        handler?.preLoadByToken(token)
    }

    fun destroy() {
        handler?.onDestroy()
    }
}
