/*
 * Holds the static check that decides whether a scene may show an ad, plus the banner entry point,
 * and declares loadAd and onAdClosed for subclasses. canShowAds reads "page_ads_control" and
 * refuses an ad when the global disable flag is set, when the scene is in "key_ads", or when the
 * scene's interval is not yet due. loadBanner applies that check to "website_banner", then sets up
 * the AdManager banner loader and requests with a PrefsChangeListener.
 */
package ads2

import android.content.Context
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.prefs.PrefsProvider
import app.telemetry.device.DeviceUtils

abstract class PageAdUtils {

    companion object {
        @JvmStatic
        fun loadBanner(
            activity: AppCompatActivity,
            bannerAdLayout: FrameLayout,
            onAdLoaded: () -> Unit,
            onAdClicked: () -> Unit
        ) {
            // On a failed check, or when no banner loader exists, it returns without calling
            // either callback.
            if (!canShowAds(null, "website_banner") || !DeviceUtils.isActivityAlive(activity)) return
            val adManager = AdManager.getInstance()
            val loader = adManager.getBannerLoader()
            if (loader != null) {
                loader.setActivity(activity)
                loader.resetSize()
                val listener = PrefsChangeListener(
                    onAdClicked,
                    activity,
                    onAdLoaded,
                    bannerAdLayout,
                    activity
                )
                loader.request(listener)
            }
        }

        @JvmStatic
        fun canShowAds(context: Context?, scene: String?): Boolean {
            // A null context falls back to the prefs centre's application context for the preference
            // lookup.
            val ctx = context ?: PrefsProvider.getInstance().context
            val prefs = PrefsProvider.of(ctx).getPreferences("page_ads_control")
            if (prefs.getBoolean("key_disable", false)) return false
            val disabledScenes = prefs.getStringArray("key_ads", emptyArray())
            // "key_ads" lists the scenes that are blocked.
            if (scene in disabledScenes) return false
            // The key is built from the scene, so "splash" reads "splash_interval" and a null
            // scene reads "null_interval". A missing interval allows the ad.
            val interval = prefs.getInterval("${scene}_interval")
            return interval == null || interval.isDue()
        }

        // The names other callers use for canShowAds.
        @JvmStatic
        fun isEnabled(context: Context?, scene: String?) = canShowAds(context, scene)

        @JvmStatic
        fun canShow(context: Context?, scene: String?) = canShowAds(context, scene)

        @JvmStatic
        fun shouldShowAd(context: Context?, scene: String?) = canShowAds(context, scene)

        @JvmStatic
        fun isAdAvailable(context: Context?, scene: String?) = canShowAds(context, scene)
    }

    /**
     * Subclasses supply loadAd, while onAdClosed is optional and does nothing by default.
     */
    abstract fun loadAd()

    open fun onAdClosed() {}
}
