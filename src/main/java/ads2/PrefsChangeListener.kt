package ads2

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import ads.AdListener2
import ads.FragmentAd
import ads.ViewAd
import ads.core.BaseAd
import ads.loader.AdHolder
import app.telemetry.device.DeviceUtils

/**
 * Puts the banner page's ad into the banner slot (PageAdUtils.loadBanner): a ViewAd's view is added
 * to the FrameLayout, a FragmentAd's fragment replaces the slot's content. onAdLoaded runs once the ad
 * is in place. (onAdClicked is kept for the caller's click action; the ad layer reports clicks as
 * events, not to the slot.)
 */
class PrefsChangeListener(
    private val onAdClicked: () -> Unit,
    private val host: AppCompatActivity,
    private val onAdLoaded: () -> Unit,
    private val layout: FrameLayout,
    private val activity: AppCompatActivity
) : AdListener2 {

    override fun onResult(holder: AdHolder?) {
        if (holder == null || !DeviceUtils.isActivityAlive(activity)) {
            holder?.release()
            return
        }
        val ad = holder.takeAd() ?: return
        (ad as? BaseAd)?.putExtra("website_banner", "page_name")
        // A view-mode ad gives its view; a fragment-mode ad (persistent page) its fragment.
        val view: View? = (ad as? ViewAd)?.view
        val fragment = if (view == null) (ad as? FragmentAd)?.fragment else null
        if (view != null) {
            (view.parent as? FrameLayout)?.removeView(view)
            layout.removeAllViews()
            layout.addView(view)
        } else if (fragment != null) {
            if (layout.id == View.NO_ID) layout.id = View.generateViewId()
            host.supportFragmentManager.beginTransaction()
                .replace(layout.id, fragment)
                .commitAllowingStateLoss()
        } else {
            return
        }
        onAdLoaded.invoke()
    }

    override fun onClose() {}
}
