/*
 * Receives the result of the rewarded ad load started in the AdmobRewarded constructor. A failure
 * passes the SDK's raw error code and message to the owner; a success stores the ad, records its
 * response info, attaches the paid-event listener and signals that the load is complete.
 */
package admob.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

final class RewardedLoadCallback extends RewardedAdLoadCallback {
    final AdmobRewarded owner;

    RewardedLoadCallback(AdmobRewarded admobRewarded) {
        this.owner = admobRewarded;
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        int code = loadAdError.getCode();
        String message = loadAdError.getMessage();
        // The SDK code is passed unchanged, so the owner receives the raw numeric value and
        // message.
        this.owner.notifyFailure(code, message);
    }

    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        AdmobRewarded admobRewarded = this.owner;
        // The ad is stored first, so once notifyLoaded fires, bindActivity finds a non-null ad to
        // show.
        admobRewarded.rewardedAd = rewardedAd;
        admobRewarded.applyResponseInfo(admobRewarded.rewardedAd.getResponseInfo());
        admobRewarded.rewardedAd.setOnPaidEventListener(admobRewarded.paidEventListener);
        admobRewarded.notifyLoaded();
    }
}
