// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): logged events
// and the user id are kept in memory so a test can read them (getLoggedEvents()).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static final List<Pair<String, Bundle>> events = new ArrayList<>();
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) { events.add(Pair.create(name, params)); }
    }

    public void setUserId(String id) { userId = id; }

    /** The events logged so far (name, params), oldest first. */
    public static List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (events) { return new ArrayList<>(events); }
    }

    public static void clearLoggedEvents() {
        synchronized (events) { events.clear(); }
    }
}
