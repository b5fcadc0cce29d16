// Stand-in for the in-house toolbar library's zen.lib.toolbar.service.FGServiceStarter (not on a
// public registry): starts the foreground service and tells whether it runs.
package zen.lib.toolbar.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class FGServiceStarter {
    private final Context context;

    private FGServiceStarter(Context context) { this.context = context.getApplicationContext(); }

    public static FGServiceStarter getInstance(Context context) { return new FGServiceStarter(context); }

    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context, ComponentName component) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (component.equals(info.service)) return true;
        }
        return false;
    }

    /** Starts the service as a foreground service (type is its foregroundServiceType). */
    public void start(Intent intent, int type, boolean fromBackground) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
