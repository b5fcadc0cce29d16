package free.proxy.browser.privatbrowser.sites.unblock.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.device.PreferenceEntry;
import app.prefs.PrefsProvider;

/**
 * J01: the app starts as on the phone (BrowserApp from the manifest), the launcher SplashActivity
 * waits for the policy flag, asks consent, tries the splash ad and then opens the browser
 * (DefaultBrowserActivity). The classes are looked up by name: the test is skipped while the start
 * chain is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private static final String PKG = "free.proxy.browser.privatbrowser.sites.unblock";

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static Intent startAndWaitForNext(Class<? extends Activity> splash, Application app, long seconds) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(splash).setup();
        controller.windowFocusChanged(true);
        Intent next = null;
        for (long ms = 0; ms < seconds * 1000 && next == null; ms += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void appStartsAndSplashOpensTheBrowserOncePolicyIsThere() {
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Activity> splash = activityClass(PKG + ".splash.SplashActivity");
        assumeTrue("start chain (BrowserApp, SplashActivity) not in the build yet",
                app.getClass().getName().equals(PKG + ".BrowserApp") && splash != null);

        PreferenceEntry flag = new PreferenceEntry();
        flag.setKey("precise_policy");
        flag.setValueType(11);
        flag.setValue(Boolean.TRUE);
        PreferenceProto$PreferenceStorage policy = new PreferenceProto$PreferenceStorage();
        policy.version = 1L;
        policy.list = new com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem[]{flag.toProto()};
        PrefsProvider.getInstance(app).save(policy);

        Intent next = startAndWaitForNext(splash, app, 40);
        assertNotNull("the splash opened nothing", next);
        assertEquals(PKG + ".DefaultBrowserActivity", next.getComponent().getClassName());
    }

    @Test
    public void withoutThePolicyFlagTheSplashStillGoesOnAfterItsWait() {
        Application app = RuntimeEnvironment.getApplication();
        Class<? extends Activity> splash = activityClass(PKG + ".splash.SplashActivity");
        assumeTrue("start chain (BrowserApp, SplashActivity) not in the build yet",
                app.getClass().getName().equals(PKG + ".BrowserApp") && splash != null);

        Intent next = startAndWaitForNext(splash, app, 60);
        assertNotNull("the splash must not wait for the policy beyond its 10 s", next);
        assertEquals(PKG + ".DefaultBrowserActivity", next.getComponent().getClassName());
    }
}
