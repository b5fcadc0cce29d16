// Stand-in for TradPlus' internal load and show plumbing shared by TPInterstitial, TPReward, TPSplash,
// TPBanner and TPNative: results come on the main thread; failLoads makes loads fail, holdLoads
// leaves them unanswered.
package com.tradplus.ads.base.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.standin.ads.PlaceholderAdActivity;
import com.tradplus.ads.open.TradPlusSdk;

public final class StandInLoad {
    private StandInLoad() {
    }

    /** Posts onLoaded, or onFailed when TradPlusSdk.failLoads is set; nothing when holdLoads is. */
    public static void post(Runnable onLoaded, Runnable onFailed) {
        if (TradPlusSdk.holdLoads) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TradPlusSdk.failLoads) onFailed.run();
            else onLoaded.run();
        });
    }

    public static void showFullScreen(Context context, String unitId, boolean rewarded, PlaceholderAdActivity.Session session) {
        Context c = context != null ? context : TradPlusSdk.getContext();
        PlaceholderAdActivity.show(c, TPFullScreenActivity.class, unitId, rewarded, session);
    }
}
