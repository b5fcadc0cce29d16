/*
 * Handles interaction (action 0) and dismiss (any other action) for one AdEventHandler, on the
 * main thread.
 */
package ads.core;

import ads.EventTracker;

import java.util.HashMap;

final class InteractionTask extends EventTask {
    public final int action;
    final AdEventHandler owner;

    public InteractionTask(AdEventHandler eventHandler, HashMap hashMap, int i) {
        super(hashMap);
        this.action = i;
        this.owner = eventHandler;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                // The interaction event is logged only the first time, but every interaction is
                // still forwarded with its parameters to the tracker.
                if (!owner.interacted) {
                    owner.interacted = true;
                    final EventBuilder event = this.createEvent("event_ad_interaction");
                    AdsLog.fillEventParams(owner.ad, event);
                    event.send();
                }

                final AdsManager trackerEngine = EventTracker.getTracker();
                // The instanceof test also acts as a null check on the tracker.
                if (trackerEngine instanceof AdsManager) {
                    trackerEngine.notifyAdEvent(owner.ad, this.params);
                }
                break;
            default:
                // Dismiss runs at most once: the listener's loadAd is called before the flag is
                // set and the dismiss event is logged.
                if (!owner.dismissed) {
                    if (owner.listener != null) {
                        owner.listener.loadAd();
                    }

                    owner.dismissed = true;
                    final EventBuilder event = this.createEvent("event_ad_dismiss");
                    AdsLog.fillEventParams(owner.ad, event);
                    event.send();
                }
                break;
        }
    }
}
