/*
 * Carries one ad event, its numeric type and an optional ad value, and when run calls five
 * AdEventTracker handlers in a fixed order, starting with inserting the database record.
 */
package ads.analytics;

import ads.Ad;
import ads.core.AdValue2;

// Runs the tracker's handlers for one ad event.
final class EventDispatchTask implements Runnable {

  final AdEventTracker owner;
  final int type;
  final Ad event;
  final AdValue2 extra;
  EventDispatchTask(final AdEventTracker owner, final Ad event, final int type, final AdValue2 extra) {
    this.owner = owner;
    this.event = event;
    this.type = type;
    this.extra = extra;
  }

  @Override
  public void run() {
    // One catch covers all five calls, so an exception in an earlier handler skips every later one
    // for this event.
    try {
      final int type = this.type;
      final Ad event = this.event;
      AdEventTracker.insertAdsRecord(owner, event, type);
      AdEventTracker.reportAdEvent(owner, event, type, extra);
      AdEventTracker.logHourlyAdShow(owner, event);
      AdEventTracker.handleMultiClickExit(owner, event, type);
      AdEventTracker.logSplashImpression(owner, event, type);
    } catch (Exception ignored) {
    }
  }
}
