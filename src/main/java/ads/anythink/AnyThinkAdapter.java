package ads.anythink;

import android.app.Activity;
import android.content.Intent;

import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import ads.AdFormat;
import ads.AdNetwork;
import ads.core.AdError2;
import ads.core.AdLoader2;
import ads.core.AdsManager;
import ads.loader.AdHandler;
import ads.loader.AdParams;

/**
 * The TopOn (AnyThink) provider. AdsManager creates it only when the TopOn SDK is present; this build
 * has no TopOn SDK, so every request is answered as not initialised.
 */
public final class AnyThinkAdapter extends AdLoader2 {
    public AnyThinkAdapter(AdsManager adsManager) {
        super(adsManager);
    }

    @Override
    protected AdNetwork getKey() {
        return AdNetwork.TOPON;
    }

    @Override
    public boolean loadAd(AdFormat adFormat, AdParams adParams, MideVexProto$AdsPlacement placement, int requestCode, AdHandler callback) {
        notifyNoFill(adParams, requestCode, callback, AdError2.NOT_INITIALIZED);
        return true;
    }

    @Override
    public boolean showAd(Activity activity) {
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent) {
        return false;
    }
}
