/*
 * Ignores the Audience Network initialisation result, so initAudienceNetwork does not react to
 * success or failure.
 */
package ads.core;

import com.facebook.ads.AudienceNetworkAds;

final class EmptyInitListener implements AudienceNetworkAds.InitListener {
    @Override // com.facebook.ads.AudienceNetworkAds.InitListener
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
    }
}
