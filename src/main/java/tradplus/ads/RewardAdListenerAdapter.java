package tradplus.ads;

import com.tradplus.ads.open.reward.RewardAdListener;

/**
 * Keeps a back-reference to its reward video ad. One adapter is created per ad instance.
 */
final class RewardAdListenerAdapter implements RewardAdListener {

    final RewardVideoAd owner;

    RewardAdListenerAdapter(RewardVideoAd rewardVideoAd) {
        this.owner = rewardVideoAd;
    }
}
