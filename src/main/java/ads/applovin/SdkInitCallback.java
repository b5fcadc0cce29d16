/*
 * Receives the AppLovin SDK's initialisation callback and replays requests queued during
 * initialisation. Under the provider's lock it clears initInProgress and moves the queue into a
 * local list. It then calls loadAd for each request outside the lock. Clearing the flag first
 * stops loadAd from queuing the requests again.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ads.loader.PlacementSlot;

import java.util.ArrayList;
import java.util.Iterator;

final class SdkInitCallback implements AppLovinSdk.SdkInitializationListener {
    final AppLovinProvider owner;

    SdkInitCallback(AppLovinProvider provider) {
        owner = provider;
    }

    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        final ArrayList<PlacementSlot> pendingRequests = new ArrayList<>();
        synchronized (owner) {
            owner.initInProgress = false;
            pendingRequests.addAll(owner.pendingRequests);
            owner.pendingRequests.clear();
        }
        pendingRequests.size();
        Iterator<PlacementSlot> slots = pendingRequests.iterator();
        while (slots.hasNext()) {
            PlacementSlot slot = slots.next();
            AppLovinProvider provider = owner;
            provider.loadAd(slot.context, slot.params, slot.placement, slot.index, slot.handler);
        }
    }
}
