/*
 * Dispatches messages on the given looper to PolicyUpdater's static steps by their what code: 1
 * submits an update task, 2 refreshes pending state, 3 reports a finished UpdateState carried in
 * obj, 4 registers the accessibility observer; any other code is ignored.
 */
package app.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
  final PolicyUpdater owner;

  MessageHandler(PolicyUpdater owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message message) {
    final int what = message.what;
    final PolicyUpdater owner = this.owner;
    switch (what) {
      case 1:
        PolicyUpdater.submitUpdateTask(owner);
        return;
      case 2:
        PolicyUpdater.refreshPendingState(owner);
        return;
      case 3:
        PolicyUpdater.reportUpdateFinish(owner, (UpdateState)message.obj);
        return;
      case 4:
        PolicyUpdater.registerAccessibilityObserver(owner);
        return;
    }
  }
}
