package ads2

import android.app.Activity
import ads.AdListener2
import ads.core.BaseAd
import ads.loader.AdHolder
import app.telemetry.device.DeviceUtils

/**
 * Hands the native page's result to the slot callback of AdManager.showNativeAd: the AdHolder, tagged
 * with the scene, or null when there is no ad. Nothing is called once the activity is gone.
 */
class ConnectivityReceiver(
    private val callback: (Any?) -> Unit,
    private val activity: Activity,
    private val scene: String
) : AdListener2 {

    override fun onResult(holder: AdHolder?) {
        if (!DeviceUtils.isActivityAlive(activity)) {
            holder?.release()
            return
        }
        (holder?.takeAd() as? BaseAd)?.putExtra(scene, "page_name")
        callback(holder)
    }

    override fun onClose() {
        if (DeviceUtils.isActivityAlive(activity)) callback(null)
    }
}
