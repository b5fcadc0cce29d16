// Stand-in for Google UMP (com.google.android.ump.ConsentInformation): status codes as in UMP
// (0 unknown, 1 not required, 2 required, 3 obtained); see UserMessagingPlatform for the answers.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }

    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError error); }

    final Context context;
    int status = ConsentStatus.UNKNOWN;

    ConsentInformation(Context context) { this.context = context; }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FormError error = UserMessagingPlatform.requestError;
            if (error != null) {
                failure.onConsentInfoUpdateFailure(error);
                return;
            }
            if (!UserMessagingPlatform.required) {
                status = ConsentStatus.NOT_REQUIRED;
            } else if (status != ConsentStatus.OBTAINED) {
                status = ConsentStatus.REQUIRED;
            }
            success.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() { return status; }

    public boolean canRequestAds() {
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }

    /** 0 unknown, 1 not required, 2 required (the privacy options entry point). */
    public int getPrivacyOptionsRequirementStatus() {
        // Returns an int here, where UMP returns a PrivacyOptionsRequirementStatus enum.
        return status == ConsentStatus.UNKNOWN ? 0 : (UserMessagingPlatform.required ? 2 : 1);
    }
}
