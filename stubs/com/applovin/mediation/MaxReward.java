// Stand-in for com.applovin.mediation.MaxReward.
package com.applovin.mediation;

/**
 * A class here, while the real MaxReward is an interface.
 */
public class MaxReward {
    private final int amount;
    private final String label;

    public MaxReward(int amount, String label) {
        this.amount = amount;
        this.label = label;
    }

    public int getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }
}
