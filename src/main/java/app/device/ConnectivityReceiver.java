/*
 * Listens for connectivity-change broadcasts and, when the owner reports the network available,
 * reschedules the owning updater's next policy update from its stored updater bundle.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.prefs.LockHandle;

final class ConnectivityReceiver extends BroadcastReceiver {
  final PolicyUpdater owner;

  ConnectivityReceiver(PolicyUpdater owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    final String intentAction = intent.getAction();
    switch (intentAction) {
    case "android.net.conn.CONNECTIVITY_CHANGE": {
      final PolicyUpdater owner = this.owner;
      PolicyUpdater.requireSource(owner);
      if (PolicyUpdater.isNetworkAvailable(owner)) {
        // The config write lock covers both reading the updater file and scheduling, and is
        // released in finally even if scheduling throws.
        LockHandle writeHandle = owner.configLock.writeLock();
        try {
          PolicyUpdater.scheduleNextUpdate(owner, PolicyUpdater.readBundle(owner.updaterFile), true);
        } finally {
          writeHandle.release();
        }
      }
    }
  }
  }
}
