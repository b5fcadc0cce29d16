/*
 * Runnable queued by ContentChangeObserver that runs AdEventTracker.checkLtvThresholds for the
 * observer's tracker on the executor.
 */
package ads.analytics;

final class ContentChangeTask implements Runnable {

  final ContentChangeObserver observer;

  ContentChangeTask(final ContentChangeObserver observer) {
    this.observer = observer;
  }

  @Override
  public void run() {
    AdEventTracker.checkLtvThresholds(observer.owner);
  }
}
