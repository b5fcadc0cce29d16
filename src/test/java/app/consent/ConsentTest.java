/*
 * Drives ConsentManager with a scripted UMP answer and checks two things: the status and error
 * passed to its callback, and what is then handed to the ad libraries (Adjust third-party-sharing
 * options, AppLovin consent and AdSettings data-processing options). Each test starts from a
 * rebuilt singleton, cleared default preferences, and the bypass and cache flags set false in the
 * midevex_userinfo page. It then calls requestConsent and drains the main looper so the callback
 * runs. canRequestAds is checked against the live answer, the cached answer with its time window,
 * and the bypass flag. waitForConsent is shown to block another thread until an answer arrives.
 */
package app.consent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.facebook.ads.AdSettings;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.prefs.PreferenceEditor;
import app.prefs.PrefsProvider;
import app.prefs.ProtoPreferences;

/** UMP consent is asked before ads may load, and the answer is applied to the ad networks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentTest {
    private Application app;
    private Activity activity;
    private ConsentManager manager;
    private ProtoPreferences prefs;
    /**
     * One-slot arrays let the callback lambda store the error and status, since a lambda cannot
     * assign captured locals.
     */
    private final String[] result = new String[1];
    private final FormError[] error = new FormError[1];

    @Before
    public void setUp() throws Exception {
        // A fresh process: the manager singleton is made again for this test's application.
        java.lang.reflect.Field instance = ConsentManager.class.getDeclaredField("instance");
        // Clearing the private static field by reflection makes getInstance build a new manager
        // bound to this test's application and activity.
        instance.setAccessible(true);
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        UserMessagingPlatform.resetStandIn();
        Adjust.resetStandIn();
        // commit rather than apply, so the cleared state is written before the manager reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        prefs = PrefsProvider.getInstance(app).getPreferences("midevex_userinfo");
        // Both flags start false, so neither the bypass nor a stale cached answer can make
        // canRequestAds pass before a test sets them.
        PreferenceEditor e = new PreferenceEditor(prefs);
        e.queueBoolean("key_bypass_ump", false);
        e.queueBoolean("key_ump_can_request_ads_cache", false);
        e.apply();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = ConsentManager.getInstance(activity);
        result[0] = null;
        error[0] = null;
    }

    private void ask() {
        manager.requestConsent(activity, (err, status) -> { error[0] = err; result[0] = status; });
        // The callback is delivered through the main looper, so idling it runs the callback before
        // result and error are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Map<String, String> googleDma() {
        List<AdjustThirdPartySharing> sharing = Adjust.getTrackedThirdPartySharing();
        // The newest tracked entry reflects the last answer. If nothing was tracked, get(-1)
        // throws, so this is only called after a sharing call is expected.
        return sharing.get(sharing.size() - 1).granularOptions.get("google_dma");
    }

    @Test
    public void adsWaitForTheUsersConsentThenNetworksGetIt() throws Exception {
        assertFalse(manager.canRequestAds());
        AtomicBoolean adsMayLoad = new AtomicBoolean(false);
        // An ad provider's init thread waits for consent (InitWaitThread / SdkInitWaiter).
        Thread providerInit = new Thread(() -> adsMayLoad.set(manager.waitForConsent()));
        providerInit.start();
        // The sleep gives the thread time to enter waitForConsent; if it is still alive
        // afterwards, the call blocks while no answer exists.
        Thread.sleep(100);
        assertTrue(providerInit.isAlive());

        ask();
        // The join has a timeout, so a missed wake-up fails the assertions below instead of
        // hanging the test.
        providerInit.join(5000);

        assertEquals("OBTAINED", result[0]);
        assertNull(error[0]);
        assertTrue(adsMayLoad.get());
        assertTrue(manager.canRequestAds());
        // A granted answer is written to the cache flag, which canRequestAds can fall back on
        // later.
        assertTrue(prefs.getBoolean("key_ump_can_request_ads_cache", false));
        // Granted consent in the EEA maps to "1" for eea, ad_personalization and ad_user_data in
        // the google_dma options.
        assertEquals("1", googleDma().get("eea"));
        assertEquals("1", googleDma().get("ad_personalization"));
        assertEquals("1", googleDma().get("ad_user_data"));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(app));
        // An empty array means no data-processing restriction is set in AdSettings.
        assertEquals(0, AdSettings.getDataProcessingOptions().length);
    }

    /** From the start: the splash asks for consent before its ad; the refusal reaches the networks, then the browser opens. */
    @Test
    @Config(application = free.proxy.browser.privatbrowser.sites.unblock.BrowserApp.class)
    public void theSplashAsksAndTheRefusalReachesTheNetworks() {
        // With (true, false), the expected outcome is an EEA user who declines, as the assertions
        // at the end show.
        UserMessagingPlatform.setStandInAnswer(true, false);
        org.robolectric.android.controller.ActivityController<?> splash = Robolectric.buildActivity(
                free.proxy.browser.privatbrowser.sites.unblock.splash.SplashActivity.class).setup();
        splash.windowFocusChanged(true);
        android.content.Intent next = null;
        // Steps the main looper 100 ms at a time, for up to 40 s of app time, until the splash
        // starts its next activity.
        for (int ms = 0; ms < 40_000 && next == null; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        // The browser still opens after consent is refused.
        assertEquals("free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity", next.getComponent().getClassName());
        assertEquals("1", googleDma().get("eea"));
        assertEquals("0", googleDma().get("ad_personalization"));
        // Refusal turns AppLovin consent off and puts LDU first among the data-processing options.
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));
        assertEquals("LDU", AdSettings.getDataProcessingOptions()[0]);
    }

    @Test
    public void declinedConsentIsPassedOnAsNoPersonalisation() {
        UserMessagingPlatform.setStandInAnswer(true, false);
        ask();

        assertEquals("OBTAINED", result[0]);
        assertEquals("1", googleDma().get("eea"));
        assertEquals("0", googleDma().get("ad_personalization"));
        assertEquals("0", googleDma().get("ad_user_data"));
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));
        assertEquals("LDU", AdSettings.getDataProcessingOptions()[0]);
    }

    @Test
    public void outsideTheEeaNoFormAndNetworksUntouched() {
        UserMessagingPlatform.setStandInAnswer(false, false);
        // Consent is preset to false, so the final check shows that the NOT_REQUIRED path leaves
        // AppLovin as it was instead of granting consent.
        AppLovinPrivacySettings.setHasUserConsent(false, app);
        ask();

        assertEquals("NOT_REQUIRED", result[0]);
        assertTrue(manager.canRequestAds());
        // Outside the EEA, Adjust still receives options, with eea set to "0".
        assertEquals("0", googleDma().get("eea"));
        assertFalse(AppLovinPrivacySettings.hasUserConsent(app));
    }

    @Test
    public void requestErrorKeepsAdsOffUntilBypass() {
        UserMessagingPlatform.setStandInRequestError(new FormError(2, "offline"));
        ask();

        // On a request error the status is UNKNOWN, and the error reaches the callback with its
        // code.
        assertEquals("UNKNOWN", result[0]);
        assertEquals(2, error[0].getErrorCode());
        assertFalse(manager.canRequestAds());
        // No sharing call is made, so googleDma() would throw here.
        assertTrue(Adjust.getTrackedThirdPartySharing().isEmpty());

        PreferenceEditor e = new PreferenceEditor(prefs);
        e.queueBoolean("key_bypass_ump", true);
        e.apply();
        // Setting key_bypass_ump alone flips canRequestAds, with no new consent request.
        assertTrue(manager.canRequestAds());
    }

    @Test
    public void cachedAnswerCountsOnlyWithinTheCacheTime() {
        PreferenceEditor e = new PreferenceEditor(prefs);
        e.queueBoolean("key_ump_can_request_ads_cache", true);
        e.queueLong("key_ump_cache_update_time", System.currentTimeMillis() - 1000L);
        // An update 1 s ago with a 3 600 000 ms (one hour) window is still fresh, so the cached
        // true counts.
        e.queueLong("key_ump_cache_time", 3_600_000L);
        e.apply();
        assertTrue(manager.canRequestAds());

        e = new PreferenceEditor(prefs);
        // Moving the update time back 7 200 000 ms (two hours) puts it outside the one-hour
        // window.
        e.queueLong("key_ump_cache_update_time", System.currentTimeMillis() - 7_200_000L);
        e.apply();
        // Expired: the live UMP answer (nothing asked yet) decides.
        assertFalse(manager.canRequestAds());
    }
}
