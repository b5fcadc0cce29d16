/*
 * Receives MAX rewarded ad callbacks for a FullscreenAd in rewarded mode and turns them into the
 * owner's state and events. Load results fill owner.ad and report success or failure. Display
 * reports shown, while hide and display failure report dismissal and then release the owner. The
 * owner's RewardParams, held in its interstitial field, decide which clicks, completions and
 * rewards are also reported as interactions.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;

import ads.core.EventBuilder;
import app.proxy.ui.RewardVerifier;
import com.zenralix.midevex.proto.nano.MideVexProto$AppLovinRewardParams;
import com.zenralix.midevex.proto.nano.MideVexProto$RewardParams;

final class RewardedAdListener implements MaxRewardedAdListener {
    final FullscreenAd owner;

    RewardedAdListener(FullscreenAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(MaxAd ad) {
        // Relies on owner.interstitial holding RewardParams, which only the rewarded constructor
        // guarantees.
        if (((MideVexProto$RewardParams) this.owner.interstitial).reportClick) {
            HashMap hashMap = new java.util.HashMap<>(java.util.Collections.singletonMap("action", "click_video_bar"));
            this.owner.eventReporter.notifyInteraction(hashMap);
        }
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        this.owner.eventReporter.notifyDismiss();
        this.owner.release();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
        this.owner.eventReporter.notifyShown();
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        this.owner.eventReporter.notifyDismiss();
        this.owner.release();
    }

    @Override
    public final void onAdLoadFailed(String str, MaxError maxError) {
        this.owner.onLoadFailed(maxError.getCode(), maxError.getMessage());
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        FullscreenAd fullscreenAd = this.owner;
        fullscreenAd.ad = ad;
        fullscreenAd.applyAdInfo(fullscreenAd.ad);
        // Revenue is scaled by 100000 and truncated, so 0.25 becomes 25000, before onLoadSuccess
        // is called.
        if (((MideVexProto$AppLovinRewardParams) this.owner.params).appLovinClientRTB) {
            this.owner.initAdObject((int) (this.owner.ad.getRevenue() * 100000.0d));
        }
        this.owner.onLoadSuccess();
    }

    @Override
    public final void onRewardedVideoCompleted(MaxAd ad) {
        // A completion carries the same action value as a click, so the two events differ only in
        // which flag enabled them.
        if (((MideVexProto$RewardParams) this.owner.interstitial).reportVideoComplete) {
            HashMap hashMap = new java.util.HashMap<>(java.util.Collections.singletonMap("action", "click_video_bar"));
            this.owner.eventReporter.notifyInteraction(hashMap);
        }
    }

    @Override
    public final void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public final void onUserRewarded(MaxAd ad, MaxReward maxReward) {
        // The verifier, when present, runs first. The raw event with reward_verify set to true is
        // sent on every reward, and the interaction is added only when reportReward is set.
        if (this.owner.appOpen != null) {
            RewardVerifier rewardCallback = (RewardVerifier) this.owner.appOpen;
            maxReward.getAmount();
            maxReward.getLabel();
            rewardCallback.onRewardVerified();
        }
        EventBuilder createRawEvent = this.owner.createRawEvent();
        createRawEvent.putParam(Boolean.TRUE, "reward_verify");
        createRawEvent.send();
        if (((MideVexProto$RewardParams) this.owner.interstitial).reportReward) {
            HashMap hashMap = new java.util.HashMap<>(java.util.Collections.singletonMap("action", "reward_verify"));
            this.owner.eventReporter.notifyInteraction(hashMap);
        }
    }
}
