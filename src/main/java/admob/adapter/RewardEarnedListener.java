/*
 * Handles the SDK's reward callback for AdmobRewarded: it notifies the optional verifier, sends a
 * raw event flagged reward_verify, and reports an interaction when the placement asks for it.
 */
package admob.adapter;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.core.EventBuilder;

final class RewardEarnedListener implements OnUserEarnedRewardListener {
    final AdmobRewarded owner;

    RewardEarnedListener(AdmobRewarded admobRewarded) {
        this.owner = admobRewarded;
    }

    @Override // com.google.android.gms.ads.OnUserEarnedRewardListener
    public final void onUserEarnedReward(RewardItem rewardItem) {
        AdmobRewarded admobRewarded = this.owner;
        if (admobRewarded.rewardVerifier != null) {
            admobRewarded.rewardVerifier.onRewardVerified();
        }
        // The raw event is sent on every reward, whether or not a verifier exists and whether or
        // not reportReward is set.
        EventBuilder createRawEvent = admobRewarded.createRawEvent();
        createRawEvent.putParam(Boolean.TRUE, "reward_verify");
        createRawEvent.send();
        // With reportReward set, each reward produces both the raw event and an interaction with
        // action "reward_verify".
        if (admobRewarded.rewardParams.reportReward) {
            admobRewarded.eventReporter.notifyInteraction(new java.util.HashMap<>(java.util.Collections.singletonMap("action", "reward_verify")));
        }
    }
}
