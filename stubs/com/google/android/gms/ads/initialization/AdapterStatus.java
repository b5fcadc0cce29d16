// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    public enum State { NOT_READY, READY }

    private final State state;
    private final String description;

    public AdapterStatus(State state, String description) {
        this.state = state;
        this.description = description;
    }

    public State getInitializationState() {
        return state;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Always 0 here; the SDK reports the adapter's initialisation latency.
     */
    public int getLatency() {
        return 0;
    }
}
