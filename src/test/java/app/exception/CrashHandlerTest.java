/*
 * Checks CrashHandler as the default uncaught-exception handler. It logs a crash event through
 * Firebase Analytics, carrying the thread name and exception class, and then passes the throwable
 * to the handler it wrapped.
 */
package app.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import analytics.EventLogger;
import app.prefs.PrefsProvider;

/** An uncaught crash is reported by the app's handler and then handed to the previous one. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsProvider.getInstance(app);
        EventLogger.get(app);
        // Clearing the blacklist keeps the crash event from being filtered out, and clearing the
        // recorded events lets each test count only its own.
        EventLogger.setBlackList(Collections.<String>emptySet());
        FirebaseAnalytics.clearLoggedEvents();
    }

    @Test
    public void crashIsReportedThenHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // The process-wide default handler is saved and restored in finally, so later tests keep
        // whatever was installed before.
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        try {
            // As BrowserApp installs it.
            Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
            // Order matters here: the recording lambda is installed first, so the CrashHandler
            // constructor receives it as the previous handler.
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(app, Thread.getDefaultUncaughtExceptionHandler()));

            IllegalStateException boom = new IllegalStateException("boom");
            Thread worker = new Thread(() -> { throw boom; }, "worker-1");
            worker.start();
            // join returns only after the thread has died and its uncaught handler has run, so the
            // assertions see the handed-on throwable.
            worker.join();

            assertEquals(1, handedOn.size());
            // The very same throwable instance must reach the previous handler.
            assertSame(boom, handedOn.get(0));
            List<Pair<String, Bundle>> logged = new ArrayList<>();
            for (Pair<String, Bundle> event : FirebaseAnalytics.getLoggedEvents()) {
                if (CrashHandler.EVENT_CRASH.equals(event.first)) logged.add(event);
            }
            assertEquals(1, logged.size());
            // The thread name and the exception's class name are logged as bundle strings under
            // the keys thread and exception.
            assertEquals("worker-1", logged.get(0).second.getString("thread"));
            assertEquals("java.lang.IllegalStateException", logged.get(0).second.getString("exception"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    /** From the start: an uncaught exception on a thread goes through the handler BrowserApp installed. */
    @Test
    public void uncaughtCrashGoesThroughTheHandlerBrowserAppInstalled() throws Exception {
        // Nothing in this test installs a handler, so the CrashHandler found here comes from
        // application startup.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Thread worker = new Thread(() -> { throw new IllegalArgumentException("bad"); }, "worker-start");
        worker.start();
        worker.join();
        assertTrue(FirebaseAnalytics.getLoggedEvents().stream().anyMatch(e -> CrashHandler.EVENT_CRASH.equals(e.first)
                && "worker-start".equals(e.second.getString("thread"))
                && "java.lang.IllegalArgumentException".equals(e.second.getString("exception"))));
    }

    @Test
    public void withoutPreviousHandlerTheCrashIsStillReported() {
        // A null previous handler must not stop the crash event from being logged.
        new CrashHandler(app, null).uncaughtException(Thread.currentThread(), new RuntimeException("x"));
        assertTrue(FirebaseAnalytics.getLoggedEvents().stream().anyMatch(e -> CrashHandler.EVENT_CRASH.equals(e.first)));
    }
}
