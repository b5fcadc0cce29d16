/*
 * Translates an AppLovin error code into the app's AdError2 category. The listed codes map to ad
 * data, network, timeout or no fill, and any other code, -5209 included, falls back to
 * INTERNAL_ERROR.
 */
package ads.applovin;

import ads.core.AdError2;

abstract class ErrorMapper {
    static AdError2 mapError(int error) {
        AdError2 adError = AdError2.INTERNAL_ERROR;
        switch (error) {
            case -5209:
                return adError;
            case -5205:
            case -24:
            case -23:
                return AdError2.AD_DATA_ERROR;
            case -5001:
            case -1009:
            case -1000:
                return AdError2.NETWORK_ERROR;
            case -1001:
                return AdError2.TIMEOUT;
            case 204:
                return AdError2.NOFILL;
            default:
                return adError;
        }
    }
}
