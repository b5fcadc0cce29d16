// Stand-in for the in-house toolbar library's zen.lib.toolbar.service.AbstractFGService (not on a
// public registry): a Service that runs in the foreground with its subclass's notification.
package zen.lib.toolbar.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

public abstract class AbstractFGService extends Service {
    /** The resident notification's id (the app's recall code leaves id 10101 alone). */
    public static final int NOTIFICATION_ID = 10101;
    private static AbstractFGService instance;

    public static AbstractFGService getInstance() { return instance; }

    public abstract Notification createNotification();

    public abstract void onForegroundStart();

    public abstract void onForegroundStop();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        refresh();
        return START_STICKY;
    }

    /** Posts (again) the subclass's notification as the foreground notification. */
    public void refresh() {
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, createNotification());
        }
        onForegroundStart();
    }

    @Override
    public void onDestroy() {
        onForegroundStop();
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
