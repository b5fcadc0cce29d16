// Stand-in for com.tradplus.ads.base.GlobalTradPlus (keeps the context refreshed by the app).
package com.tradplus.ads.base;

import android.content.Context;

public class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;

    public static GlobalTradPlus getInstance() {
        return INSTANCE;
    }

    public void refreshContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
