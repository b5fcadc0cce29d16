/*
 * Reacts to content change notifications by queuing an LTV threshold check on the tracker's
 * executor; the Handler given to the constructor chooses which thread onChange itself runs on.
 */
package ads.analytics;

import android.database.ContentObserver;
import android.os.Handler;

final class ContentChangeObserver extends ContentObserver {

  final AdEventTracker owner;

  ContentChangeObserver(final AdEventTracker owner, final Handler handler) {
    super(handler);
    this.owner = owner;
  }

  @Override
  public void onChange(final boolean selfChange) {
    super.onChange(selfChange);
    // 把 LTV 阈值检查任务丢进线程池执行，避免阻塞主线程。
    owner.executor.execute(new ContentChangeTask(this));
  }
}
