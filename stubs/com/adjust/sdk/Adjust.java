// Stand-in for the Adjust SDK (com.adjust.sdk.Adjust). onCreate "starts" the SDK: the attribution
// (default: organic; a test can set another with setStandInAttribution) becomes known and is handed
// to the config's OnAttributionChangedListener on the main thread, as the real SDK does after its
// first session. Third-party-sharing calls are kept so a test can read them.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static AdjustAttribution standInAttribution = AdjustAttribution.organic();
    private static boolean resumed;
    private static final List<AdjustThirdPartySharing> sharing = new ArrayList<>();

    private Adjust() { }

    /** The attribution the stand-in "receives" from the Adjust servers after onCreate. */
    public static synchronized void setStandInAttribution(AdjustAttribution a) { standInAttribution = a; }

    public static synchronized void resetStandIn() {
        config = null;
        attribution = null;
        standInAttribution = AdjustAttribution.organic();
        resumed = false;
        sharing.clear();
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        synchronized (Adjust.class) { config = adjustConfig; }
        new Handler(Looper.getMainLooper()).post(() -> {
            AdjustAttribution a;
            OnAttributionChangedListener l;
            synchronized (Adjust.class) {
                a = standInAttribution;
                if (a == null || a.equals(attribution)) return;
                attribution = a;
                l = config.listener;
            }
            if (l != null) l.onAttributionChanged(a);
        });
    }

    public static synchronized void onResume() { resumed = true; }

    public static synchronized void onPause() { resumed = false; }

    public static synchronized AdjustAttribution getAttribution() { return attribution; }

    public static synchronized void trackThirdPartySharing(AdjustThirdPartySharing s) { sharing.add(s); }

    public static synchronized List<AdjustThirdPartySharing> getTrackedThirdPartySharing() { return new ArrayList<>(sharing); }
}
