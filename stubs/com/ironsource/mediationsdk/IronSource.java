// Stand-in for com.ironsource.mediationsdk.IronSource (lifecycle call only).
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
