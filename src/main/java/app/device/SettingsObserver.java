/*
 * On any observed settings change, calls requireSource on the owning updater and then has it
 * update its accessibility services, with callbacks delivered on the given handler.
 */
package app.device;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {
  final PolicyUpdater owner;

  SettingsObserver(PolicyUpdater owner, Handler handler) {
    super(handler);
    this.owner = owner;
  }

  @Override
  public final void onChange(boolean selfChange) {
    final PolicyUpdater owner = this.owner;
    PolicyUpdater.requireSource(owner);
    owner.updateAccessibilityServices();
  }
}
