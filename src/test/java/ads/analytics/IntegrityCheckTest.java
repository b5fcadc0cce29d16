/*
 * Tests IntegrityChecker against a local BackendServer. When the "analytics" preferences turn the
 * check on with a nonzero project id, a token is obtained, sent as an AntiCheatingRequest to the
 * anti-cheating path, and the reply is applied to the same preferences. setUp calls
 * Tracker.getInstance so that TrackerConfig has its report URLs before any checker is built, and
 * the integrity failure switch is cleared both before and after each test. The tests cover the
 * flow with BrowserApp as the application, a check that is disabled or has no project, and a token
 * preparation that fails.
 */
package ads.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.zenralix.tracker.Tracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;
import app.prefs.PreferenceEditor;
import app.prefs.PrefsProvider;
import app.prefs.ProtoPreferences;
import policy.nano.Report$AntiCheatingRequest;
import tracking.TrackerConfig;

/** The Play Integrity token goes to the anti-cheating endpoint and the answer is applied. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrityCheckTest {
    private static final String PATH = "/tool-api/anti-cheating";
    private BackendServer server;
    private Application app;
    private ProtoPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start().useForApp();
        app = RuntimeEnvironment.getApplication();
        prefs = PrefsProvider.getInstance(app).getPreferences("analytics");
        Tracker.getInstance(app); // sets up TrackerConfig (report URLs) as at app start
        // Cleared here and in tearDown, so only the test that sets a failure sees one.
        IntegrityManagerFactory.setStandInFailure(null);
    }

    @After
    public void tearDown() {
        IntegrityManagerFactory.setStandInFailure(null);
        server.close();
    }

    /**
     * Queues the project id and the enable flag on one editor and applies them together. With
     * project 0 the checker still sends nothing, as disabledOrNoProjectSendsNothing shows.
     */
    private void enable(long project) {
        PreferenceEditor e = new PreferenceEditor(prefs);
        e.queueLong("key_integrity_project_id", project);
        e.queueBoolean("key_integrity_enable", true);
        e.apply();
    }

    /**
     * Each round idles the main looper and then sleeps 25 ms, for at most 200 rounds, and the loop
     * stops as soon as done is true. It never fails on timeout, so the assertions that follow
     * report the outcome.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** From the start: the checker BrowserApp's ad analytics made at start reacts when the policy turns the check on. */
    @Test
    @Config(application = free.proxy.browser.privatbrowser.sites.unblock.BrowserApp.class)
    public void checkerMadeAtStartRunsWhenThePolicyTurnsItOn() throws Exception {
        // permBanned true in the reply is what the test later expects as device_ban true in the
        // preferences.
        server.setData(PATH, "{\"message\": \"policy.nano.Report$AntiCheatingResponse\", \"cipher\": true,"
                + " \"data\": {\"permBanned\": true, \"tags\": \"\"}}");
        enable(42L);
        // The wait ends on the token cache because it is the last value written, so the request
        // count and ban flag are settled by then.
        waitFor(() -> !prefs.getString("key_integrity_token_cache", "").isEmpty()); // written last
        assertEquals(1, server.requestCount(PATH));
        // Parses the last request body. The token must start with a prefix that carries the
        // project id 42 from enable, and the same token must be the cached one.
        Report$AntiCheatingRequest sent = Report$AntiCheatingRequest.parseFrom(server.lastRequest(PATH));
        assertTrue(sent.token, sent.token.startsWith("stand-in-integrity:42:"));
        assertEquals(sent.token, prefs.getString("key_integrity_token_cache", ""));
        assertTrue(prefs.getBoolean("device_ban", false));
    }

    @Test
    public void disabledOrNoProjectSendsNothing() throws Exception {
        // The first call runs with the check not enabled and the second with it enabled but
        // project 0; neither may reach the server.
        new IntegrityChecker(app, TrackerConfig.getIntegrityReportUrl()).requestIfNeeded();
        enable(0L);
        new IntegrityChecker(app, TrackerConfig.getIntegrityReportUrl()).requestIfNeeded();
        // With nothing to wait for, the test idles the looper and sleeps a fixed 200 ms before it
        // counts requests.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        assertEquals(0, server.requestCount(PATH));
    }

    @Test
    public void failedPrepareSendsNothingAndBansNobody() throws Exception {
        // Makes token preparation throw; the checker must then neither post to the server nor set
        // device_ban.
        IntegrityManagerFactory.setStandInFailure(new IllegalStateException("no Play services"));
        enable(42L);
        new IntegrityChecker(app, TrackerConfig.getIntegrityReportUrl()).requestIfNeeded();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.requestCount(PATH));
        assertFalse(prefs.getBoolean("device_ban", false));
    }
}
