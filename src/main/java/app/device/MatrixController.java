/*
 * Wires a policy source to preference storage under the "matrix" namespace and to a PolicyUpdater
 * that gets this controller as its callback. While the source is in debug mode it keeps a
 * notification posted that opens AdConfigurationActivity, and otherwise cancels it. Replacing the
 * config re-runs that check on the main thread. Storage saves are dropped while the source is
 * read-only.
 */
package app.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import app.prefs.PrefsProvider;
import app.telemetry.device.DeviceUtils;
import policy.Analytics;
import policy.PolicySource;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;
import com.zenralix.policy.AdConfigurationActivity;

import java.util.HashMap;

public final class MatrixController extends Analytics {
  private final Context context;
  private PolicySource config;
  private final PrefsProvider storage;
  private final PolicyUpdater updater;

  public MatrixController(Context context, PolicySource config) {
    this.context = context;
    this.config = config;
    DeviceUtils.setDebugMode(context, config.isDebugMode());
    storage = PrefsProvider.get(context);
    storage.setNamespace("matrix");
    updater = new PolicyUpdater(context, config, this);
    // Shows or clears the debug notification to match the config given at construction.
    updateNotification();
  }

  final void updateNotification() {
    final Context context = this.context;
    NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
    if (config.isDebugMode()) {
      final Intent intent = new Intent(context, AdConfigurationActivity.class);
      // The flag value passed to the pending intent depends on whether the device runs API 31 or
      // later.
      final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= 31 ? 201326592 : 134217728);
      Notification notification;
      // API 26 and later need a notification channel, so a low-importance channel is created
      // before building; older versions use the compat builder with no channel.
      if (Build.VERSION.SDK_INT >= 26) {
        notificationManager.createNotificationChannel(new android.app.NotificationChannel("policy_debug", "policy", NotificationManager.IMPORTANCE_LOW));
        notification = new Notification.Builder(context, "policy_debug").setContentTitle("\u6d4b\u8bd5\u7b56\u7565").setContentIntent(pendingIntent).setContentText("\u6dfb\u52a0\u672c\u5730\u6d4b\u8bd5\u7b56\u7565").setAutoCancel(false).setSmallIcon(android.R.drawable.btn_radio).build();
        notification.flags |= 32;
      } else {
        notificationManager = (NotificationManager)context.getSystemService("notification");
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(android.R.drawable.btn_radio).setContentTitle("\u6d4b\u8bd5\u7b56\u7565").setContentText("\u6dfb\u52a0\u672c\u5730\u6d4b\u8bd5\u7b56\u7565").setAutoCancel(false).setDefaults(-1);
        builder.setContentIntent(pendingIntent);
        notification = builder.build();
        notification.flags |= 32;
      }
      // Both branches use notification id 1, so the cancel below removes exactly the notification
      // posted here.
      notificationManager.notify(1, notification);
    } else {
      notificationManager.cancel(1);
    }
  }

  public final long getMaxCount() {
    return storage.getMaxCount();
  }

  /**
   * When the source is read-only the call returns without writing or signalling anything.
   */
  final void saveStorage(PreferenceProto$PreferenceStorage storage) {
    if (!config.isReadOnly()) {
      this.storage.save(storage);
    }
  }

  public final void setConfig(PolicySource config) {
    this.config = config;
    // The refresh is posted to the main looper through an UpdateRunnable in mode 0, so it runs on
    // the main thread after this call returns, whatever thread calls it.
    new Handler(Looper.getMainLooper()).post(new UpdateRunnable(this, 0));
  }

  public final void updateFromMap(HashMap map) {
    updater.forceUpdate(map);
  }
}
