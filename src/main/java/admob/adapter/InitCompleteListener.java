/*
 * Runs when MobileAds initialization finishes. It applies the Unity Ads nonbehavioral setting if
 * the Unity mediation adapter is ready, then ends the provider's initializing phase and replays
 * the load requests queued during it.
 */
package admob.adapter;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenralix.midevex.proto.nano.MideVexProto$AdmobProviderParams;

import java.util.ArrayList;
import java.util.Map;

import ads.loader.PlacementSlot;

final class InitCompleteListener implements OnInitializationCompleteListener {
    final AdmobProvider provider;
    final MideVexProto$AdmobProviderParams params;

    InitCompleteListener(AdmobProvider adProvider, MideVexProto$AdmobProviderParams providerParams) {
        this.provider = adProvider;
        this.params = providerParams;
    }

    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        for (Map.Entry<String, AdapterStatus> entry : initializationStatus.getAdapterStatusMap().entrySet()) {
            // Errors from one adapter entry are swallowed so the remaining entries are still
            // checked.
            try {
                String key = entry.getKey();
                AdapterStatus value = entry.getValue();
                // Matches the adapter name by substring and acts only on READY.
                if (key.contains("UnityMediationAdapter") && value.getInitializationState() == AdapterStatus.State.READY) {
                    AdmobProvider.setNonBehavioral(this.provider, this.params);
                }
                value.getInitializationState().name();
                value.getDescription();
            } catch (Exception e) {
            }
        }
        ArrayList pendingRequests = new ArrayList();
        // Clearing initializing and taking the queue happen under the same lock loadAd uses, so no
        // request can be queued after the copy and left behind.
        synchronized (this.provider) {
            this.provider.initializing = false;
            pendingRequests.addAll(this.provider.pendingRequests);
            this.provider.pendingRequests.clear();
        }
        pendingRequests.size();
        // Replay the requests queued while the SDK was initializing
        for (PlacementSlot placementSlot : (ArrayList<PlacementSlot>) pendingRequests) {
            // Replay runs outside the lock with initializing false, so each request passes through
            // the consent check and dispatch as a fresh call.
            this.provider.loadAd(placementSlot.context, placementSlot.params, placementSlot.placement, placementSlot.index, placementSlot.handler);
        }
    }
}
