// Stand-in for com.mbridge.msdk.MBridgeSDK (Mintegral): keeps the consent values set.
package com.mbridge.msdk;

import android.content.Context;

public class MBridgeSDK {
    private int consentStatus;

    public void setUserPrivateInfoType(Context context, String key, int status) {
    }

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }
}
