/*
 * Loads a TradPlus rewarded video as soon as it is constructed and shows it in the activity bound
 * later. The placement's reward params and the request's RewardVerifier are package-visible
 * because the listener adapter reads them. It uses them to decide which clicks and rewards to
 * report and whom to tell of a verified reward. The adapter also sends load results to the page
 * loader and routes shows and closes to the base class.
 */
package tradplus.ads;

import android.app.Activity;
import android.app.Application;

import com.zenralix.midevex.proto.nano.*;
import com.tradplus.ads.open.reward.TPReward;

import java.util.UUID;

import ads.ActivityAd;
import ads.AdFormat;
import ads.ConfigRegistry;
import ads.EventTracker;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import app.proxy.ui.RewardVerifier;

/**
 * 激励视频广告
 */
public final class RewardVideoAd extends AbstractTradPlusAd implements ActivityAd {

    /**
     * Never null after the constructor, because empty protos stand in for missing parts. The
     * adapter reads reportClick and reportReward from it.
     */
    MideVexProto$RewardParams rewardParams;
    /**
     * Set by load from the request's reward_verify entry; the adapter checks it for null before
     * use.
     */
    RewardVerifier rewardVerifier;
    private TPReward rewardAd;

    public RewardVideoAd(Application application, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement, int index, AdHandler handler, long cacheTtlMillis) {
        super(application, uuid, page, placement, index, handler, cacheTtlMillis);
        RewardAdListenerAdapter rewardAdListenerAdapter = new RewardAdListenerAdapter(this);
        rewardParams = placement.getRewardVideo();
        if (rewardParams == null) {
            rewardParams = new MideVexProto$RewardParams();
        }
        if (rewardParams.mediaCacheParams == null) {
            rewardParams.mediaCacheParams = new MideVexProto$MediaCacheParams();
        }
        if (rewardParams.tradPlusRewardParams == null) {
            rewardParams.tradPlusRewardParams = new MideVexProto$TradPlusRewardParams();
        }
        String placementId = placement.base.placementId;
        if (rewardParams.tradPlusRewardParams.tradPlusClientRTB) {
            handler.postCancel();
        }
        // An Application is never an Activity, so this branch always passes the tracker's current
        // activity to setTapjoyActivity. The cast to Object lets the check compile.
        if (!((Object) application instanceof Activity)) {
            setTapjoyActivity(EventTracker.getTracker().getActivity());
        }
        rewardAd = new TPReward(application, placementId);
        rewardAd.setAdListener(rewardAdListenerAdapter);
        rewardAd.loadAd();
    }

    @Override
    public final AdFormat getFormat() {
        return AdFormat.REWARD_VIDEO;
    }

    @Override
    public final void bindActivity(Activity activity) {
        if (rewardAd != null) {
            // setTapjoyActivity and onResumeIronSource get the activity before showAd, which is
            // called with an empty scene string.
            setTapjoyActivity(activity);
            onResumeIronSource(activity);
            rewardAd.showAd(activity, "");
        }
    }

    @Override
    public final void load(AdParams params) {
        int scene = ConfigRegistry.NONE;
        // The key matches the one the provider registers with ConfigRegistry for RewardVerifier.
        rewardVerifier = (RewardVerifier) params.get("reward_verify");
    }

    @Override
    protected final void releaseResources() {
        super.releaseResources();
        if (rewardAd != null) {
            rewardAd.onDestroy();
            rewardAd = null;
        }
    }

    @Override
    public final void onBidSuccess() {

    }

    @Override
    public final void onBidFailure() {

    }
}
