// Stand-in for Google UMP (com.google.android.ump.UserMessagingPlatform). No network and no real
// form: the consent information update answers at once, and the "form" answers the way a user
// would, by the answer a test can set with setStandInAnswer (default: consent is required, as in
// the EEA, and the user accepts). The TCF strings a real form leaves behind (purposes, vendors,
// Google additional consent) are written to the default SharedPreferences. Callbacks come on the main thread, as with the real SDK.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform {
    static boolean required = true;
    static boolean userAccepts = true;
    static FormError requestError;
    private static ConsentInformation information;

    private UserMessagingPlatform() { }

    private static String repeat(char c, int n) {
        StringBuilder b = new StringBuilder(n);
        for (int i = 0; i < n; i++) b.append(c);
        return b.toString();
    }

    /** What the stand-in answers: whether consent is required (EEA) and what the user picks on the form. */
    public static void setStandInAnswer(boolean consentRequired, boolean accepts) {
        required = consentRequired;
        userAccepts = accepts;
    }

    /** Makes the next consent information updates fail with this error (null: succeed). */
    public static void setStandInRequestError(FormError error) { requestError = error; }

    /** Forgets the stored consent, as after a reinstall. */
    public static synchronized void resetStandIn() {
        if (information != null) information.status = ConsentInformation.ConsentStatus.UNKNOWN;
        required = true;
        userAccepts = true;
        requestError = null;
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        // Kept per application: a new application (a fresh install, or a test's fresh app) starts unknown.
        Context app = context.getApplicationContext();
        if (information == null || information.context != app) information = new ConsentInformation(app);
        return information;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation info = getConsentInformation(activity);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                // The user answers the form.
                PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                        .putInt("IABTCF_gdprApplies", 1)
                        .putString("IABTCF_PurposeConsents", userAccepts ? "11111111111" : "00000000000")
                        .putString("IABTCF_VendorConsents", repeat(userAccepts ? '1' : '0', 1000))
                        .putString("IABTCF_AddtlConsent", userAccepts ? "2~89.1301.3234~dv." : "2~~dv.")
                        .apply();
                info.status = ConsentInformation.ConsentStatus.OBTAINED;
            }
            listener.onConsentFormDismissed(null);
        });
    }
}
