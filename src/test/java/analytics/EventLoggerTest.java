/*
 * Sets up PrefsProvider and EventLogger, clears the blacklist and the Firebase log, then logs two
 * events through PrefsProvider. It then blacklists event_open and logs it once more. Only the
 * first two calls may reach FirebaseAnalytics, with their parameters kept as the types they were
 * given.
 */
package analytics;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.prefs.PrefsProvider;

/** App events go to the reporter with their parameters, except those on the policy's blacklist. */
@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {
    @Before
    public void setUp() {
        PrefsProvider.getInstance(RuntimeEnvironment.getApplication());
        EventLogger.get(RuntimeEnvironment.getApplication());
        // setBlackList is called on the class, so any set left behind by another test is replaced
        // with an empty one.
        EventLogger.setBlackList(Collections.<String>emptySet());
        FirebaseAnalytics.clearLoggedEvents();
    }

    @Test
    public void eventsReachTheReporterWithTypedParamsUnlessBlackListed() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("count", 3);
        params.put("ok", true);
        params.put("url", "https://a.example/");
        PrefsProvider.logEvent("event_open", params);
        PrefsProvider.trackEventWithParam("event_click", "page", "home");

        EventLogger.setBlackList(Collections.singleton("event_open"));
        PrefsProvider.logEvent("event_open");

        // Other events in the log are filtered out, so the size counts only the two names under
        // test. Dropping the blacklisted third call is what keeps it at 2.
        List<Pair<String, Bundle>> logged = new java.util.ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.getLoggedEvents()) {
            if (event.first.equals("event_open") || event.first.equals("event_click")) logged.add(event);
        }
        assertEquals(2, logged.size());
        assertEquals("event_open", logged.get(0).first);
        // 3 and true are read back with getInt and getBoolean, so they must keep their Integer and
        // Boolean types in the Bundle.
        assertEquals(3, logged.get(0).second.getInt("count"));
        assertEquals(true, logged.get(0).second.getBoolean("ok"));
        assertEquals("home", logged.get(1).second.getString("page"));
    }
}
