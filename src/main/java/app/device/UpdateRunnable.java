/*
 * Runs one of two jobs by mode: 0 refreshes a MatrixController's notification, and any other mode
 * runs one policy update cycle for a PolicyUpdater. A cycle checks the stored schedule and then
 * requests a policy. It records the result and retry count in the updater bundle, and on success
 * it merges and saves the known and pending bundles. It then schedules the next update and posts
 * the UpdateState to the handler as message 3.
 */
package app.device;

import android.os.PersistableBundle;
import android.os.SystemClock;

import app.prefs.LockHandle;

final class UpdateRunnable implements Runnable {
  public final int mode;
  /**
   * Must be a MatrixController for mode 0 and a PolicyUpdater for every other mode, or the cast in
   * run throws ClassCastException.
   */
  final Object target;

  public UpdateRunnable(Object target, int mode) {
    this.mode = mode;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.mode) {
    case 0:
      ((MatrixController)(target)).updateNotification();
      return;
    default:
      // The updater lock is held for the whole cycle, while the config lock is taken only around
      // the reads and the final writes, so requestPolicy runs without holding it.
      LockHandle updaterHandle = ((PolicyUpdater)(target)).updaterLock.writeLock();
      try {
        PersistableBundle pendingBundle;
        PersistableBundle configBundle;
        LockHandle readHandle = ((PolicyUpdater)(target)).configLock.readLock();
        try {
          PersistableBundle updateBundle = PolicyUpdater.readBundle(((PolicyUpdater)(target)).updaterFile);
          long nextDelay = ((PolicyUpdater)(target)).computeDelay(updateBundle);
          // The update is deferred when the next due time is more than one second away and
          // getMaxCount is positive. Message 1 is then re-sent for the remaining delay; for
          // example, a time due 5000 ms from now delays it by 5000 ms.
          if (nextDelay - System.currentTimeMillis() > 1000L && ((PolicyUpdater)(target)).policyCallback.getMaxCount() > 0L) {
            ((PolicyUpdater)(target)).handler.removeMessages(1);
            ((PolicyUpdater)(target)).handler.sendEmptyMessageDelayed(1, Math.max(nextDelay - System.currentTimeMillis(), 0L));
            return;
          }
          pendingBundle = PolicyUpdater.readBundle((((PolicyUpdater)(target)).pendingFile));
          configBundle = PolicyUpdater.readBundle((((PolicyUpdater)(target)).knownFile));
        } finally {
          readHandle.release();
        }
        UpdateState updateState = PolicyUpdater.buildUpdateSession(((PolicyUpdater)(target)), pendingBundle, configBundle);
        updateState.updated = PolicyUpdater.requestPolicy(((PolicyUpdater)(target)), updateState);
        updateState.endTime = SystemClock.elapsedRealtime();
        long updateTime = System.currentTimeMillis();
        PersistableBundle bundle;
        LockHandle writeHandle = ((PolicyUpdater)(target)).configLock.writeLock();
        try {
          bundle = PolicyUpdater.readBundle(((PolicyUpdater)(target)).updaterFile);
          bundle.putLong("previous_update_time", updateTime);
          if (!updateState.updated) {
            bundle.putInt("previous_update_result", 0);
            // A failure keeps the other bundle keys and adds one to the retry count, while a
            // success resets the count to 0.
            bundle.putInt("previous_update_retry_count",
                bundle.getInt("previous_update_retry_count") + 1);
            PolicyUpdater.writeBundle((((PolicyUpdater)(target)).updaterFile), bundle);
          } else {
            bundle.putInt("previous_update_result", 1);
            bundle.putInt("previous_update_retry_count", 0);
            // The pending file is read again under the write lock, so the merge also sees changes
            // made to it after the earlier read.
            PersistableBundle newPendingBundle = PolicyUpdater.readBundle((((PolicyUpdater)(target)).pendingFile));
            PolicyUpdater.mergeExtras(((PolicyUpdater)(target)), configBundle, pendingBundle,
                newPendingBundle, bundle);
            PolicyUpdater.writeBundle((((PolicyUpdater)(target)).knownFile), configBundle);
            PolicyUpdater.writeBundle(((PolicyUpdater)(target)).pendingFile, newPendingBundle);
            PolicyUpdater.writeBundle((((PolicyUpdater)(target)).updaterFile), bundle);
          }
          // Scheduling runs after both outcomes and uses the bundle just updated, so the new
          // result and retry count count toward the next delay.
          PolicyUpdater.scheduleNextUpdate(((PolicyUpdater)(target)), bundle, false);
          ((PolicyUpdater)(target)).handler.obtainMessage(3, updateState).sendToTarget();
        } finally {
          writeHandle.release();
        }
      } finally {
        updaterHandle.release();
      }
    }
  }
}
