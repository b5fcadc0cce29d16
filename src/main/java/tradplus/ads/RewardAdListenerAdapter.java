package tradplus.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.RewardAdListener;

import java.util.Collections;
import java.util.HashMap;

import ads.core.EventBuilder;

/**
 * Forwards the SDK's rewarded callbacks to its reward video ad: load results to the page loader,
 * show, click, reward and close to the ad's controller. One adapter is created per ad instance.
 */
final class RewardAdListenerAdapter implements RewardAdListener {

    final RewardVideoAd owner;

    RewardAdListenerAdapter(RewardVideoAd rewardVideoAd) {
        this.owner = rewardVideoAd;
    }

    @Override
    public void onAdLoaded(TPAdInfo info) {
        owner.onLoadSuccess();
    }

    @Override
    public void onAdFailed(TPAdError error) {
        owner.onLoadFailed(error);
    }

    @Override
    public void onAdImpression(TPAdInfo info) {
        owner.onShown();
    }

    /** A click is reported only when the placement's reward params set reportClick. */
    @Override
    public void onAdClicked(TPAdInfo info) {
        if (owner.rewardParams.reportClick) {
            owner.adController.notifyInteraction(new HashMap<>(Collections.singletonMap("action", "click_video_bar")));
        }
    }

    @Override
    public void onAdClosed(TPAdInfo info) {
        owner.onClosed();
    }

    /**
     * The verifier (if the request gave one) is told, the raw reward_verify event is always sent,
     * and the interaction only when reportReward is set.
     */
    @Override
    public void onAdReward(TPAdInfo info) {
        if (owner.rewardVerifier != null) {
            owner.rewardVerifier.onRewardVerified();
        }
        EventBuilder event = owner.createRawEvent();
        event.putParam(Boolean.TRUE, "reward_verify");
        event.send();
        if (owner.rewardParams.reportReward) {
            owner.adController.notifyInteraction(new HashMap<>(Collections.singletonMap("action", "reward_verify")));
        }
    }

    /** A video that fails to play ends the ad as a close does. */
    @Override
    public void onAdVideoError(TPAdInfo info, TPAdError error) {
        onAdClosed(info);
    }
}
