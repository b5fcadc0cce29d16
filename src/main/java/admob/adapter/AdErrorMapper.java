/*
 * Sorts an integer error code into an AdError2 category by checking it against fixed sets of code
 * values.
 */
package admob.adapter;

import ads.core.AdError2;

abstract class AdErrorMapper {
    static AdError2 mapErrorCode(int i) {
        if (i != 4012 && i != 40211 && i != 402136) {
            if (i != 4014 && i != 4015 && i != 40218 && i != 40219 && i != 402114 && i != 402116) {
                if (i == 40216) {
                    return AdError2.NETWORK_ERROR;
                }
                // Example: 402110 gives TIMEOUT, 40216 gives NETWORK_ERROR, and a code in none of
                // the checked sets, such as 0, gives INTERNAL_ERROR.
                return (i == 402110 || i == 402115) ? AdError2.TIMEOUT : AdError2.INTERNAL_ERROR;
            }
            return AdError2.NOFILL;
        }
        return AdError2.INVALID_ARGUMENTS;
    }
}
