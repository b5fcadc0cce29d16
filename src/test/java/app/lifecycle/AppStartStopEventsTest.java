/*
 * Checks the app start and stop analytics events produced by ActivityLifecycleTracker's activity
 * callbacks. The events are read back from Firebase Analytics' recorded list, keeping only
 * event_app_* and event_launch names. A stop is logged only after time passes on the main looper's
 * clock, and a short pause then resume is expected to log nothing. The tracker is registered in
 * setUp and removed in tearDown, so registrations do not pile up across tests.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

import analytics.EventLogger;
import app.prefs.PrefsProvider;
import java.util.ArrayList;
import java.util.List;

/** The app's start and stop events, from its activity callbacks (BrowserApp registers them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStartStopEventsTest {
    private Application app;
    // What BrowserApp registers in the main process (AppActivityCallbacks is this tracker).
    private final ActivityLifecycleTracker tracker = new ActivityLifecycleTracker() { };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsProvider.getInstance(app);
        EventLogger.get(app);
        EventLogger.setBlackList(Collections.<String>emptySet());
        app.registerActivityLifecycleCallbacks(tracker);
    }

    @After
    public void tearDown() {
        app.unregisterActivityLifecycleCallbacks(tracker);
    }

    private static List<String> names() {
        List<String> out = new ArrayList<>();
        for (Pair<String, Bundle> e : FirebaseAnalytics.getLoggedEvents()) {
            if (e.first.startsWith("event_app_") || e.first.equals("event_launch")) out.add(e.first);
        }
        return out;
    }

    /** From the start: the callbacks BrowserApp registered log the launcher screen's start and the app's stop. */
    @Test
    @Config(application = free.proxy.browser.privatbrowser.sites.unblock.BrowserApp.class)
    public void theAppsOwnCallbacksLogStartAndStop() {
        // With BrowserApp as the application, its own callbacks are already registered; removing
        // the test's tracker keeps each event from being logged twice.
        app.unregisterActivityLifecycleCallbacks(tracker); // only what BrowserApp registered
        FirebaseAnalytics.clearLoggedEvents();
        ActivityController<free.proxy.browser.privatbrowser.sites.unblock.splash.SplashActivity> c =
                Robolectric.buildActivity(free.proxy.browser.privatbrowser.sites.unblock.splash.SplashActivity.class).setup();
        // setup takes the activity through create, start and resume, which is expected to log
        // event_app_start followed by event_launch.
        assertEquals(List.of("event_app_start", "event_launch"), names());
        c.pause().stop();
        // The stop is not logged at once; 800 ms of looper time lets it appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(List.of("event_app_start", "event_launch", "event_app_stop"), names());

        // Back to the front: a new start.
        c.start().resume();
        // Coming back to the front adds two events to the three above, five in all.
        assertEquals(5, names().size());
    }

    @Test
    public void aQuickPauseResumeIsNoStop() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        // Events from setup are cleared, so only the pause and resume are counted.
        FirebaseAnalytics.clearLoggedEvents();
        c.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        c.resume();
        // The activity is paused for 300 ms, then 800 ms more pass after the resume; the expected
        // result is that neither a stop nor a new start is logged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(0, names().size());
    }
}
