/*
 * Collects a user's ad consent through Google's User Messaging Platform and passes the result to
 * the Adjust and ad network SDKs that are present. requestConsent asks UMP for fresh consent
 * information and shows a form if one is needed. Both the success and failure paths go through
 * ConsentResultForwarder to onFormDismissed. That method applies SDK consent and may release the
 * latch that waitForConsent blocks on. A bypass preference overrides UMP, and changing it
 * re-applies consent through PreferenceChangeListener. getInstance keeps one instance per
 * application context.
 */
package app.consent;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.prefs.PrefsProvider;

import app.prefs.PreferenceEditor;
import app.prefs.ProtoPreferences;

import com.adcolony.sdk.AdColonyAppOptions;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.inmobi.sdk.InMobiSdk;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.unity3d.ads.metadata.MetaData;
import com.vungle.ads.VunglePrivacySettings;

import java.util.concurrent.CountDownLatch;

import ads.core.AdsLog;
import ads.core.AdsManager;
import ads.core.EventBuilder;

import org.json.JSONObject;

public final class ConsentManager
{
    /**
     * The single shared manager, which getInstance replaces when a different application context
     * arrives.
     */
    private static ConsentManager instance;

    private final ConsentInformation consentInfo;
    private final Context appContext;
    /**
     * Has a count of one and is released the first time ads become allowed after a form result or
     * a bypass change; after that, waitForConsent never blocks.
     */
    private final CountDownLatch readyLatch;
    /**
     * Holds the bypass flag and the cached UMP answer and timestamps that canRequestAds reads.
     */
    private final ProtoPreferences prefs;

    /**
     * getInstance passes the application context here. Because the listener is registered on the
     * bypass key, toggling that key later re-applies third-party consent and can release the
     * latch.
     */
    private ConsentManager(Context context)
    {
        this.readyLatch = new CountDownLatch(1);
        this.appContext = context;
        this.prefs = PrefsProvider.getInstance(this.appContext).getPreferences("midevex_userinfo");
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
        this.prefs.registerKeyListener("key_bypass_ump", new PreferenceChangeListener(this, context));
    }
    
    /**
     * Ignores every key except the bypass key. For that key it re-applies SDK consent from the
     * current status and bypass value. If ads may now be requested, it then counts down the latch,
     * which wakes any waitForConsent caller.
     */
    public static void handlePreferenceChange(ConsentManager manager, Context context, String key)
    {
        if(TextUtils.equals("key_bypass_ump", key)) {
            manager.applyThirdPartyConsent(context);
            if(manager.canRequestAds()) {
                manager.readyLatch.countDown();
            }
        }
    }

    /**
     * Runs when the UMP consent info update succeeds, and UMP shows its form only if required.
     * When the form flow finishes, with or without an error, it stores the current canRequestAds
     * answer and the time so canRequestAds can trust that answer. It then logs the time elapsed
     * since requestConsent started and passes the error and status name on.
     */
    public static void showConsentForm(ConsentManager manager, Activity activity, final long startTime, final ConsentCallback callback)
    {
        manager.consentInfo.canRequestAds();
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, error -> {
            ConsentInformation information = manager.consentInfo;
            information.canRequestAds();
            boolean canRequestAds = information.canRequestAds();
            information.getPrivacyOptionsRequirementStatus();
            PreferenceEditor editor = new PreferenceEditor(manager.prefs);
            editor.queueBoolean("key_ump_can_request_ads_cache", canRequestAds);
            editor.queueLong("key_ump_cache_update_time", System.currentTimeMillis());
            editor.apply();
            manager.logConsentEvent(error, System.currentTimeMillis() - startTime, "request_success");
            callback.onResult(error, manager.getConsentStatus());
        });
    }

    /**
     * The last step for both the success and failure paths. SDK consent is applied before the
     * latch is released, so waitForConsent callers wake up to configured SDKs; the caller's
     * callback runs last.
     */
    public static void onFormDismissed(ConsentManager manager, ConsentCallback callback, FormError error, String status)
    {
        manager.applyThirdPartyConsent(manager.appContext);
        if(manager.canRequestAds()) {
            manager.readyLatch.countDown();
        }
        callback.onResult(error, status);
    }

    /**
     * Handles a failed info update. It logs the event with location request_error and still goes
     * through the forwarder, so SDK consent is applied from whatever status UMP already holds.
     */
    public static void onRequestError(ConsentManager manager, long startTime, ConsentCallback callback, FormError error)
    {
        manager.consentInfo.canRequestAds();
        manager.logConsentEvent(error, System.currentTimeMillis() - startTime, "request_error");
        callback.onResult(error, manager.getConsentStatus());
    }

    /**
     * Synchronized so that concurrent first calls create only one manager. The check compares
     * references with the application context, so any activity of the same app gets the existing
     * instance.
     */
    public static synchronized ConsentManager getInstance(Context context)
    {
        // A new application (a new process, or a test's fresh app) gets its own manager.
        if(instance == null || (context != null && instance.appContext != context.getApplicationContext())) {
            instance = new ConsentManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Reads the IAB TCF purpose consent string from default shared preferences; its first
     * character is purpose 1. An empty or absent string counts as granted. For example, "0111"
     * gives false and "1000" gives true.
     */
    private boolean isTcfConsentGranted()
    {
        String purposeConsents = PreferenceManager.getDefaultSharedPreferences(this.appContext).getString("IABTCF_PurposeConsents", "");
        if(!TextUtils.isEmpty(purposeConsents)) {
            return String.valueOf(purposeConsents.charAt(0)).equals("1");
        }
        return true;
    }

    /**
     * putParam takes the value first and the parameter name second. The error code and message are
     * added only when UMP reported an error.
     */
    private void logConsentEvent(FormError error, long durationMillis, String location)
    {
        boolean isTcfConsentGranted = this.isTcfConsentGranted();
        EventBuilder event = AdsLog.newEvent("event_consent_result");
        event.putParam(location, "consent_location");
        event.putParam(this.getConsentStatus(), "consent_status");
        event.putParam(durationMillis, "consent_request_time");
        event.putParam(isTcfConsentGranted, "consent_purpose_consent");
        if(error != null) {
            event.putParam(error.getErrorCode(), "consent_error_code");
            event.putParam(error.getMessage(), "consent_error_msg");
        }
        event.send();
    }

    /**
     * Works in two independent steps. First, Adjust receives Google DMA options whenever the
     * status is known, including NOT_REQUIRED. Second, the ad network SDKs are updated only for
     * OBTAINED or REQUIRED, and each one is guarded by AdsManager.classExists.
     */
    private void applyThirdPartyConsent(Context context)
    {
        boolean statusUnknown = TextUtils.equals(this.getConsentStatus(), "UNKNOWN");
        ProtoPreferences prefs = this.prefs;

        if(!statusUnknown && AdsManager.classExists("com.adjust.sdk.AdjustThirdPartySharing")) {
            boolean bypassUmp = prefs.getBoolean("key_bypass_ump", false);
            // UNKNOWN is excluded above and getConsentStatus yields only four names, so false here
            // means NOT_REQUIRED.
            boolean consentRequired = this.getConsentStatus().equals("OBTAINED") || this.getConsentStatus().equals("REQUIRED");

            String adPersonalization;
            if(!bypassUmp) {
                String purposeConsents = PreferenceManager.getDefaultSharedPreferences(this.appContext).getString("IABTCF_PurposeConsents", "");
                // Purpose 5 of the TCF purpose consent string
                boolean purposeDenied = TextUtils.isEmpty(purposeConsents) || purposeConsents.length() < 5
                        || !String.valueOf(purposeConsents.charAt(4)).equals("1");
                // A flag is 0 only when consent applies. For example, status OBTAINED with the
                // string "1111011111" gives ad_personalization 0, because the fifth character is
                // 0, and ad_user_data 1.
                adPersonalization = purposeDenied && consentRequired ? "0" : "1";
            }
            else {
                adPersonalization = "1";
            }

            String adUserData;
            if(!bypassUmp) {
                String purposeConsents = PreferenceManager.getDefaultSharedPreferences(this.appContext).getString("IABTCF_PurposeConsents", "");
                // Purpose 10 of the TCF purpose consent string
                boolean purposeDenied = TextUtils.isEmpty(purposeConsents) || purposeConsents.length() < 10
                        || !String.valueOf(purposeConsents.charAt(9)).equals("1");
                adUserData = purposeDenied && consentRequired ? "0" : "1";
            }
            else {
                adUserData = "1";
            }

            // Reports 0 only for NOT_REQUIRED without bypass.
            String eea = !bypassUmp && !consentRequired ? "0" : "1";
            AdjustThirdPartySharing sharing = new AdjustThirdPartySharing(null);
            sharing.addGranularOption("google_dma", "eea", eea);
            sharing.addGranularOption("google_dma", "ad_personalization", adPersonalization);
            sharing.addGranularOption("google_dma", "ad_user_data", adUserData);
            Adjust.trackThirdPartySharing(sharing);
        }

        String status = this.getConsentStatus();
        // Only OBTAINED and REQUIRED pass this check.
        if(!TextUtils.isEmpty(status) && !TextUtils.equals(status, "NOT_REQUIRED") && !TextUtils.equals(status, "UNKNOWN")) {
            boolean bypassUmp = prefs.getBoolean("key_bypass_ump", false);
            // Each SDK below except AdColony decides consent the same way. Bypass means granted.
            // Otherwise, if AppLovinSdkUtils exists, its status for the given id is used, with
            // null counting as not granted. Otherwise the purpose 1 flag is used.
            boolean consentGranted = this.isTcfConsentGranted();

            if(AdsManager.classExists("com.google.ads.mediation.adcolony.AdColonyAdapter")) {
                // AdColony skips the AppLovin lookup and sets both the framework flag and the
                // consent string from this value.
                boolean consent = consentGranted || bypassUmp;
                AdColonyAppOptions options1 = AdColonyMediationAdapter.getAppOptions();
                options1.setPrivacyFrameworkRequired("GDPR", consent);
                options1.setPrivacyConsentString("GDPR", consent ? "1" : "0");
            }

            if(AdsManager.classExists("com.applovin.sdk.AppLovinPrivacySettings")) {
                boolean status1;
                if(bypassUmp) {
                    status1 = true;
                }
                else if(AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                    status1 = Boolean.TRUE.equals(AppLovinSdkUtils.getAdditionalConsentStatus(1301, context));
                }
                else {
                    status1 = consentGranted;
                }
                AppLovinPrivacySettings.setHasUserConsent(status1, context);
            }

            if(AdsManager.classExists("com.inmobi.sdk.InMobiSdk")) {
                boolean flag;
                if(bypassUmp) {
                    flag = true;
                }
                else if(AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                    flag = Boolean.TRUE.equals(AppLovinSdkUtils.getTcfConsentStatus(333, context));
                }
                else {
                    flag = consentGranted;
                }
                // If a put throws, the exception is printed and InMobi still receives whatever
                // keys were already set.
                JSONObject options2 = new JSONObject();
                try {
                    options2.put("gdpr_consent_available", flag);
                    options2.put("gdpr", flag ? "1" : "0");
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                }
                InMobiSdk.updateGDPRConsent(options2);
            }

            if(AdsManager.classExists("com.vungle.ads.VunglePrivacySettings")) {
                boolean status2;
                if(bypassUmp) {
                    status2 = true;
                }
                else if(AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                    status2 = Boolean.TRUE.equals(AppLovinSdkUtils.getTcfConsentStatus(667, context));
                }
                else {
                    status2 = consentGranted;
                }
                VunglePrivacySettings.setGDPRStatus(status2, "1.0.0");
            }

            if(AdsManager.classExists("com.mbridge.msdk.out.MBridgeSDKFactory")) {
                int status3;
                if(bypassUmp) {
                    status3 = 1;
                }
                else if(AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                    // MBridge takes an int, 1 for granted and 0 otherwise, and the same value is
                    // used for both calls.
                    status3 = Boolean.TRUE.equals(AppLovinSdkUtils.getTcfConsentStatus(867, context)) ? 1 : 0;
                }
                else {
                    status3 = consentGranted ? 1 : 0;
                }
                MBridgeSDK mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
                mBridgeSDK.setUserPrivateInfoType(context, "authority_all_info", status3);
                mBridgeSDK.setConsentStatus(context, status3);
            }

            if(AdsManager.classExists("com.facebook.ads.AdSettings")) {
                boolean status4;
                if(bypassUmp) {
                    status4 = true;
                }
                else if(AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                    status4 = Boolean.TRUE.equals(AppLovinSdkUtils.getAdditionalConsentStatus(89, context));
                }
                else {
                    status4 = consentGranted;
                }
                // Granted clears the data processing options; otherwise the LDU option is set.
                if(status4) {
                    AdSettings.setDataProcessingOptions(new String[0]);
                }
                else {
                    AdSettings.setDataProcessingOptions(new String[] {"LDU"}, 1, 1000);
                }
            }

            if(AdsManager.classExists("com.unity3d.ads.metadata.MetaData")) {
                boolean status5;
                if(bypassUmp) {
                    status5 = true;
                }
                else if(AdsManager.classExists("com.applovin.sdk.AppLovinSdkUtils")) {
                    status5 = Boolean.TRUE.equals(AppLovinSdkUtils.getAdditionalConsentStatus(3234, context));
                }
                else {
                    status5 = consentGranted;
                }
                MetaData metaData = new MetaData(context);
                String metaDataKey = "gdpr.consent";
                metaData.set(metaDataKey, status5);
                metaData.commit();
            }
        }
    }

    /**
     * Bypass returns true outright. A stored answer of true is trusted while the time since
     * key_ump_cache_update_time is at most key_ump_cache_time; a stored false or an expired window
     * falls back to UMP. For example, a cache time of 3600000 with an update 1000 ms ago returns
     * true. With the default cache time of 0, the window passes only when the elapsed time is 0 or
     * less.
     */
    public final boolean canRequestAds()
    {
        ProtoPreferences prefs;
        boolean isUmpCacheEnabled;
        long cacheTime;
        long cacheUpdateTime;
        
        prefs = this.prefs;
        if(prefs.getBoolean("key_bypass_ump", false)) {
            return true;
        }
        isUmpCacheEnabled = prefs.getBoolean("key_ump_can_request_ads_cache", false);
        if(!isUmpCacheEnabled) {
            return this.consentInfo.canRequestAds();
        }

        cacheTime = prefs.getLong("key_ump_cache_time", 0L);
        cacheUpdateTime = prefs.getLong("key_ump_cache_update_time", 0L);
        System.currentTimeMillis();
        if(System.currentTimeMillis() - cacheUpdateTime <= cacheTime) {
            return true;
        }

        return this.consentInfo.canRequestAds();
    }

    /**
     * Starts the asynchronous flow. Both UMP listeners deliver the result through a
     * ConsentResultForwarder, so SDK consent and the latch are handled before the callback runs.
     * startTime is taken before the request, so logged durations cover the info update and any
     * form.
     */
    public final void requestConsent(Activity activity, ConsentCallback callback)
    {
        String hashedId;

        // No test device id is configured, so the debug settings are never applied
        hashedId = null;
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        if(!TextUtils.isEmpty(hashedId)) {
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(activity).setDebugGeography(1).addTestDeviceHashedId(hashedId).build();
            params = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
        }
        long startTime = System.currentTimeMillis();
        ConsentResultForwarder forwarder = new ConsentResultForwarder(this, callback);
        ConsentInformation.OnConsentInfoUpdateSuccessListener success = () -> showConsentForm(this, activity, startTime, forwarder);
        ConsentInformation.OnConsentInfoUpdateFailureListener failure = error -> onRequestError(this, startTime, forwarder, error);
        this.consentInfo.requestConsentInfoUpdate(activity, params, success, failure);
    }

    /**
     * Maps UMP's integer status to a name: 1 is NOT_REQUIRED, 2 is REQUIRED and 3 is OBTAINED. Any
     * other value, or missing consent information, gives UNKNOWN, and the other methods compare
     * these exact strings.
     */
    public final String getConsentStatus()
    {
        String statusString;
        int status;
        
        statusString = "UNKNOWN";
        if(this.consentInfo != null) {
            status = this.consentInfo.getConsentStatus();
            if(status == 1) {
                return "NOT_REQUIRED";
            }
            if(status == 3) {
                return "OBTAINED";
            }
            if(status == 2) {
                return "REQUIRED";
            }
        }
        return statusString;
    }

    /**
     * Returns at once if ads are allowed; otherwise it blocks on the latch until a form result or
     * a bypass change allows them. If no such event ever happens, the call never returns. An
     * interrupt restores the thread's flag and falls through to a fresh check, so the result can
     * be false.
     */
    public final boolean waitForConsent()
    {
        if (this.canRequestAds()) {
            return true;
        }
        try {
            this.readyLatch.await();
        }
        catch(InterruptedException exception) {
            Thread.currentThread().interrupt();
        }
        return this.canRequestAds();
    }
}
