/*
 * Wraps a Google Mobile Ads rewarded ad whose load starts in the constructor. RewardedLoadCallback
 * stores the loaded ad, and bindActivity shows it with the shared FullScreenCallback (type 1) and
 * a RewardEarnedListener. Both of those read rewardParams, and the reward listener also reads
 * rewardVerifier, which load(AdParams) supplies. releaseResources only clears the reporter
 * listener and drops the ad reference.
 */
package admob.adapter;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$MediaCacheParams;
import com.zenralix.midevex.proto.nano.MideVexProto$RewardParams;

import java.util.UUID;

import ads.ActivityAd;
import ads.AdFormat;
import ads.EventTracker;
import ads.core.BaseAd;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import app.proxy.ui.RewardVerifier;

public final class AdmobRewarded extends BaseAdmobAd implements ActivityAd {
    private final FullScreenContentCallback callback;
    private final OnUserEarnedRewardListener rewardEarnedListener;
    /**
     * Never null after the constructor, so the callbacks can read reportClick and reportReward
     * without checks.
     */
    MideVexProto$RewardParams rewardParams;
    /**
     * Null unless load received a "reward_verify" value; RewardEarnedListener skips verification
     * while it is null.
     */
    RewardVerifier rewardVerifier;
    /**
     * Set by RewardedLoadCallback on success; bindActivity does nothing while it is null.
     */
    RewardedAd rewardedAd;

    public AdmobRewarded(Application application, UUID uuid, MideVexProto$AdsPage adsPage, MideVexProto$AdsPlacement adsPlacement, int i, AdHandler adHandler, long j) {
        super(application, uuid, adsPage, adsPlacement, i, adHandler, j);
        RewardedLoadCallback rewardedLoadCallback = new RewardedLoadCallback(this);
        this.callback = new FullScreenCallback(this, 1);
        this.rewardEarnedListener = new RewardEarnedListener(this);
        this.rewardParams = adsPlacement.getRewardVideo();
        // Missing placement settings are replaced with empty objects, including the nested
        // media-cache block.
        if (this.rewardParams == null) {
            this.rewardParams = new MideVexProto$RewardParams();
        }
        if (this.rewardParams.mediaCacheParams == null) {
            this.rewardParams.mediaCacheParams = new MideVexProto$MediaCacheParams();
        }
        String str = adsPlacement.base.placementId;
        // An Application is never an Activity, so this branch always runs and the tracker's
        // activity is passed on each construction.
        if (!((Object) application instanceof Activity)) {
            BaseAd.setTapjoyActivity(EventTracker.getTracker().getActivity());
        }
        AdRequest build = new AdRequest.Builder().build();
        checkTestDevice(build);
        RewardedAd.load(application, str, build, rewardedLoadCallback);
    }

    @Override // ads.ActivityAd
    public final void bindActivity(Activity activity) {
        if (this.rewardedAd != null) {
            BaseAd.onResumeIronSource(activity);
            BaseAd.setTapjoyActivity(activity);
            this.rewardedAd.setFullScreenContentCallback(this.callback);
            // The reward listener is passed at show time, so a reward is reported only for ads
            // shown through this method.
            this.rewardedAd.show(activity, this.rewardEarnedListener);
        }
    }

    @Override // admob.adapter.BaseAdmobAd, ads.core.BaseAd
    public final AdFormat getFormat() {
        return AdFormat.REWARD_VIDEO;
    }

    @Override // ads.Ad
    public final void load(AdParams adParams) {
        // A value of another type under "reward_verify" makes this cast throw ClassCastException;
        // a missing key leaves the field null.
        this.rewardVerifier = (RewardVerifier) adParams.get("reward_verify");
    }

    @Override // ads.core.BaseAd
    protected final void releaseResources() {
        this.eventReporter.setListener(null);
        if (this.rewardedAd != null) {
            this.rewardedAd = null;
        }
    }
}
