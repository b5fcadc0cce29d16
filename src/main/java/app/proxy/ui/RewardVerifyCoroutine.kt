package app.proxy.ui

import android.app.Activity
import app.prefs.PrefsProvider

internal suspend fun requestRewardAd(
    adId: String,
    onFailed: () -> Unit,
    onVerified: () -> Unit,
    activity: Activity,
) {
    val loader = PrefsProvider.adManager().getLoader(adId)
    if (loader != null) {
        // The verification listener is registered before show is called.
        loader.addListener(RewardVerifyListener(onVerified), "reward_verify")
    }
    // Without a loader for this ad id the failure callback runs directly
    if (loader != null) {
        loader.show(RewardShowListener(onFailed, activity, adId))
    } else {
        onFailed()
    }
}
