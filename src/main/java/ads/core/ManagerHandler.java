/*
 * Dispatches main-looper messages for two kinds of owner, chosen by mode: mode 0 treats target as
 * an AdCacheManager, and any other mode treats it as an AdsManager. Each message's what picks the
 * action, and obj or arg1 carries its argument. Unknown what values are ignored.
 */
package ads.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ads.Ad;
import ads.AdNetwork;

final class ManagerHandler extends Handler {
    public final int mode;
    final Object target;

    public ManagerHandler(Object target, Looper looper, int mode) {
        super(looper);
        this.mode = mode;
        this.target = target;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        Object obj = this.target;
        switch (mode) {
            // Cache messages: 1 clears a network with obj as the AdNetwork, 2 clears one page with
            // obj as a PendingRequest, and 3 runs the periodic trim.
            case 0:
                int messageType = message.what;
                if (messageType != 1) {
                    if (messageType != 2) {
                        if (messageType == 3) {
                            AdCacheManager.trimExpired((AdCacheManager) obj);
                            return;
                        }
                        return;
                    }
                    PendingRequest pendingRequest = (PendingRequest) message.obj;
                    AdCacheManager.clearPage((AdCacheManager) obj, pendingRequest.placement, pendingRequest.pageName);
                    return;
                }
                AdCacheManager.clearPlacement((AdCacheManager) obj, (AdNetwork) message.obj);
                return;
            // Manager messages: 1 passes obj as config bytes to onConfigBytes, 2 sets the
            // personal-ad switch from arg1, and 3 removes a tracked entry.
            default:
                int ownerMessageType = message.what;
                if (ownerMessageType != 1) {
                    if (ownerMessageType != 2) {
                        if (ownerMessageType == 3) {
                            AdsManager ownerVar = (AdsManager) obj;
                            // Throws NullPointerException when a message 3 carries no obj.
                            java.util.Objects.requireNonNull(message.obj);
                            // The entry under the key in obj is removed. Lifecycle callbacks and the
                            // activity monitor are detached only if an entry was actually removed
                            // and the map is then empty.
                            Ad listener = (Ad) ownerVar.extraMapA.remove(message.obj);
                            if (ownerVar.extraMapA.isEmpty() && listener != null) {
                                ownerVar.application.unregisterActivityLifecycleCallbacks(ownerVar.lifecycleCallbacks);
                                if (ownerVar.instrumentation != null) {
                                    ownerVar.instrumentation.removeMonitor(ownerVar.activityMonitor);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (message.arg1 != 0) {
                        AdsManager.setDisablePersonalAd((AdsManager) obj, true);
                        return;
                    } else {
                        AdsManager.setDisablePersonalAd((AdsManager) obj, false);
                        return;
                    }
                }
                ((AdsManager) obj).onConfigBytes((byte[]) message.obj);
                return;
        }
    }
}
