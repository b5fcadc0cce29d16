/*
 * The first test saves a policy whose page_default lists event_tab_page_click under
 * key_event_black_list and runs the looper so the policy takes effect. It then logs two events and
 * checks that only the unlisted one reaches the Firebase log. The second test sends one
 * ad_impression with mixed parameter types through three channel names and checks that exactly one
 * is logged with each value read back at its own type.
 */
package com.zenralix.tracker;

import static org.junit.Assert.assertEquals;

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
import java.util.HashMap;
import java.util.List;

import analytics.EventLogger;
import app.prefs.PrefsProvider;
import tracking.EventDispatcher;

/** The tracker set up at start applies the policy's event blacklist; reporter channels. */
@RunWith(RobolectricTestRunner.class)
public class TrackerEventsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsProvider.getInstance(app);
        EventLogger.get(app);
        EventLogger.setBlackList(Collections.<String>emptySet());
        FirebaseAnalytics.clearLoggedEvents();
    }

    @Test
    public void thePolicysBlackListIsAppliedWhenThePolicyArrives() {
        com.zenralix.mpsp.nano.PreferenceProto$StringArray names = new com.zenralix.mpsp.nano.PreferenceProto$StringArray();
        names.value = new String[]{"event_tab_page_click"};
        com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem item = new com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem();
        item.page = "page_default";
        item.key = "key_event_black_list";
        item.valueType = 32;
        // The blacklisted names travel as a string array set on the preference item.
        item.setStringArrayValue(names);
        com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage policy = new com.zenralix.mpsp.nano.PreferenceProto$PreferenceStorage();
        policy.version = 2L;
        policy.list = new com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem[]{item};
        // Saving the whole storage object delivers the policy the same way a downloaded one would
        // arrive.
        PrefsProvider.getInstance(app).save(policy);
        // Running the main looper lets the saved policy take effect before the two events below
        // are logged.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();

        PrefsProvider.logEvent("event_tab_page_click");
        PrefsProvider.logEvent("event_proxy_page_show");
        List<String> logged = new ArrayList<>();
        // Keeps only this test's two event names, so anything else in the log does not affect the
        // comparison.
        for (Pair<String, Bundle> event : FirebaseAnalytics.getLoggedEvents()) {
            if (event.first.equals("event_tab_page_click") || event.first.equals("event_proxy_page_show")) logged.add(event.first);
        }
        assertEquals(Collections.singletonList("event_proxy_page_show"), logged);
    }

    @Test
    public void dispatcherSendsFirebaseChannelOnlyWithTypedParams() {
        // The tracker instance is created before any call goes through the dispatcher.
        Tracker.getInstance(app);
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", 1.5d);
        params.put("count", 2);
        params.put("name", "x");
        // The same map goes through three channel names that differ in name or only in case.
        EventDispatcher.Companion.track("firebase", "ad_impression", params);
        EventDispatcher.Companion.track("facebook", "ad_impression", params);
        EventDispatcher.Companion.track("Firebase", "ad_impression", params);

        List<Pair<String, Bundle>> logged = new ArrayList<>();
        for (Pair<String, Bundle> event : FirebaseAnalytics.getLoggedEvents()) {
            if ("ad_impression".equals(event.first)) logged.add(event);
        }
        // Exactly one ad_impression was logged, so only one of the three channel names reached
        // Firebase.
        assertEquals(1, logged.size());
        // The double keeps its type: getDouble reads 1.5 exactly, with zero tolerance.
        assertEquals(1.5d, logged.get(0).second.getDouble("value"), 0d);
        assertEquals(2, logged.get(0).second.getInt("count"));
        assertEquals("x", logged.get(0).second.getString("name"));
    }
}
