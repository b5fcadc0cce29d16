/*
 * Starts SplashActivity under the BrowserApp application and checks that it ends up starting
 * DefaultBrowserActivity, both with a stored precise_policy flag and without one. setUp clears the
 * ConsentManager singleton by reflection so each test begins from no manager. startAndWaitForNext
 * then advances the paused main looper in 100 ms steps until the application records a started
 * activity or the given seconds of looper time run out.
 */
package free.proxy.browser.privatbrowser.sites.unblock.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.consent.ConsentManager;
import app.device.PreferenceEntry;
import app.prefs.PrefsProvider;
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp;
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity;

/**
 * The app starts as on the phone (BrowserApp from the manifest), the launcher SplashActivity
 * waits for the policy flag, asks consent, tries the splash ad and then opens the browser
 * (DefaultBrowserActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The consent manager is a process-wide singleton; each test is a fresh install.
        java.lang.reflect.Field instance = ConsentManager.class.getDeclaredField("instance");
        // The field is not public, so setAccessible is needed before it can be set. The null
        // receiver then works because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private Intent startAndWaitForNext(long seconds) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.windowFocusChanged(true);
        Intent next = null;
        // The bound is in looper time, not wall time: for example, 40 seconds allows at most 400
        // steps of 100 ms. The loop stops at the first started intent and returns null if none
        // comes within the budget.
        for (long ms = 0; ms < seconds * 1000 && next == null; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void appStartsAndSplashOpensTheBrowserOncePolicyIsThere() {
        assertTrue(app instanceof BrowserApp);
        // The preference pages BrowserApp registers at start.
        assertFalse(PrefsProvider.getInstance(app).getPreferences("page_ads_control").getBoolean("key_disable", true));

        // The flag is a single entry keyed precise_policy that holds Boolean.TRUE. It is wrapped
        // as the only item of a version-1 PreferenceStorage and saved before the splash starts.
        PreferenceEntry flag = new PreferenceEntry();
        flag.setKey("precise_policy");
        flag.setValueType(11);
        flag.setValue(Boolean.TRUE);
        PreferenceProto$PreferenceStorage policy = new PreferenceProto$PreferenceStorage();
        policy.version = 1L;
        policy.list = new com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem[]{flag.toProto()};
        PrefsProvider.getInstance(app).save(policy);

        // Looper time passes only in the 100 ms steps, so 40 s leaves room for the policy, consent
        // and ad steps.
        Intent next = startAndWaitForNext(40);
        assertNotNull("the splash opened nothing", next);
        assertEquals(DefaultBrowserActivity.class.getName(), next.getComponent().getClassName());
        // Consent was asked on the way (the stand-in user accepts).
        assertEquals("OBTAINED", ConsentManager.getInstance(app).getConsentStatus());
    }

    @Test
    public void withoutThePolicyFlagTheSplashStillGoesOnAfterItsWait() {
        // No flag is stored here, so the splash can move on only after its own wait. 60 s of
        // looper time leaves wide margin over that 10 s limit.
        Intent next = startAndWaitForNext(60);
        assertNotNull("the splash must not wait for the policy beyond its 10 s", next);
        assertEquals(DefaultBrowserActivity.class.getName(), next.getComponent().getClassName());
    }
}
