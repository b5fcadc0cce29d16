/*
 * Handles a shown event. The first run per AdEventHandler calls the listener's onAdClosed, sets
 * shown and logs event_ad_show. Every run then reports the display to the tracker when one exists.
 */
package ads.core;

import ads.EventTracker;

final class ShowEventTask extends EventTask {
    final AdEventHandler owner;

    public ShowEventTask(AdEventHandler eventHandler) {
        super(null);
        this.owner = eventHandler;
    }

    @Override
    public final void run() {
        if (!owner.shown) {
            if (owner.listener != null) {
                owner.listener.onAdClosed();
            }
            owner.shown = true;
            final EventBuilder event = this.createEvent("event_ad_show");
            AdsLog.fillEventParams(owner.ad, event);
            event.send();
        }
        final AdsManager trackerEngine = EventTracker.getTracker();
        if (trackerEngine instanceof AdsManager) {
            trackerEngine.notifyDisplayed(owner.ad);
        }
    }
}
