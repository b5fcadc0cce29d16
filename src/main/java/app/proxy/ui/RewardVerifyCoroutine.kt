package app.proxy.ui

import android.app.Activity
import app.prefs.PrefsProvider

internal suspend fun requestRewardAd(
    adId: String,
    onFailed: () -> Unit,
    onVerified: () -> Unit,
    activity: Activity,
) {
    val loader = ads2.AdManager.getInstance().getLoader(adId)
    if (loader != null) {
        // The verification listener is registered before show is called.
        loader.putExtra(RewardVerifyListener(onVerified), "reward_verify")
    }
    // Without a loader for this ad id the failure callback runs directly
    if (loader != null) {
        loader.setActivity(activity)
        loader.request(RewardShowListener(onFailed, activity, adId))
    } else {
        onFailed()
    }
}

/** The reward of the connect ad was earned: runs onVerified. */
internal class RewardVerifyListener(private val onVerified: () -> Unit) : RewardVerifier {
    override fun onRewardVerified() {
        onVerified()
    }
}

/**
 * The connect ad's load result: shows it in the activity, or runs onFailed when there is none.
 * onFailed (the connect step) also runs when the shown ad is dismissed, after any reward.
 */
internal class RewardShowListener(
    private val onFailed: () -> Unit,
    private val activity: android.app.Activity,
    private val adId: String,
) : ads.AdListener2 {
    override fun onResult(holder: ads.loader.AdHolder?) {
        val ad = if (holder != null && !holder.isExpired) holder.takeAd() else null
        if (ad is ads.ActivityAd) {
            ad.setCallback(ads2.ScreenLockListener(null, onFailed))
            (ad as ads.core.BaseAd).putExtra(adId, "page_name")
            ad.bindActivity(activity)
        } else onFailed()
    }

    override fun onClose() {
        onFailed()
    }
}
