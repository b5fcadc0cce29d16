// Stand-in for com.tradplus.ads.open.TradPlusSdk: init is immediate. failLoads (set by a test) makes
// every TradPlus stand-in load fail; holdLoads leaves them unanswered.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    /** A test sets this to make every load of the stand-in TradPlus ads fail (no fill). */
    public static volatile boolean failLoads = false;
    /** A test sets this to leave every load of the stand-in TradPlus ads unanswered (no result). */
    public static volatile boolean holdLoads = false;
    private static Context appContext;
    private static boolean initialized;

    public static void initSdk(Context context, String appId) {
        appContext = context.getApplicationContext();
        initialized = true;
    }

    public static boolean getIsInit() {
        return initialized;
    }

    /** Stand-in helper: the context given to initSdk. */
    public static Context getContext() {
        return appContext;
    }
}
