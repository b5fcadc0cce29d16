/*
 * Handles a paid event: the first run per AdEventHandler logs event_ad_paid, and every run passes
 * the AdValue2 to the tracker's notifyError.
 */
package ads.core;

import ads.EventTracker;

final class PaidEventTask extends EventTask {
    final AdEventHandler owner;
    /**
     * Holds the value reported for this payment, not an ad.
     */
    private final AdValue2 ad;

    public PaidEventTask(AdEventHandler eventHandler, AdValue2 value) {
        super(null);
        this.owner = eventHandler;
        this.ad = value;
    }

    @Override
    public final void run() {
        if (!owner.paid) {
            owner.paid = true;
            final EventBuilder event = this.createEvent("event_ad_paid");
            AdsLog.fillEventParams(owner.ad, event);
            event.send();
        }

        AdsManager trackerEngine = EventTracker.getTracker();
        if (trackerEngine instanceof AdsManager) {
            trackerEngine.notifyError(owner.ad, ad);
        }
    }
}
