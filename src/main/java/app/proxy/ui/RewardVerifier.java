package app.proxy.ui;

/**
 * The "reward_verify" ad parameter: told when the user earned the reward of a rewarded ad (the
 * rewarded-ad providers call it from their reward callback).
 */
public interface RewardVerifier {
    void onRewardVerified();
}
