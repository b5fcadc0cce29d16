/*
 * Keeps one process-wide logger bound to an application context and sends named events to
 * FirebaseAnalytics, turning each parameter map into a Bundle. A static blacklist, replaced as a
 * whole, filters names before any Bundle is built. log, logParam, logSimple and logWithParams are
 * aliases that all end in logEvent(String, Map).
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The app's event logger: every app event goes to the analytics reporter (Firebase Analytics),
 * unless its name is on the event blacklist that the policy sets (key_event_black_list).
 * Callers reach it as EventLogger.get(ctx), through the prefs centre's logEvent/trackEvent and
 * through ViewUtils.getEventLogger(ctx).
 */
public final class EventLogger {
    /**
     * volatile, so the double-checked lookup in get sees a fully built logger.
     */
    private static volatile EventLogger instance;
    /**
     * The set is replaced, never changed in place, so readers need no lock. It starts empty, so
     * nothing is filtered until setBlackList runs.
     */
    private static volatile Set<String> blackList = Collections.emptySet();

    private final Context context;

    public EventLogger(Context context) {
        this.context = context;
    }

    public static EventLogger get(Context ctx) {
        // Prefers the application context, so the singleton does not hold an Activity. A null ctx
        // stays null.
        Context app = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        EventLogger logger = instance;
        // A logger whose context differs is replaced. A null ctx reuses any existing logger, or
        // else creates one with a null context, which drops every event.
        if (logger == null || (app != null && logger.context != app)) {
            synchronized (EventLogger.class) {
                logger = instance;
                if (logger == null || (app != null && logger.context != app)) {
                    logger = new EventLogger(app);
                    instance = logger;
                }
            }
        }
        return logger;
    }

    /** Names of events not to report. */
    public static void setBlackList(Collection<String> names) {
        // Copied into a new set, so later changes to names do not change filtering. Passing null
        // clears the list.
        blackList = names == null ? Collections.<String>emptySet() : new HashSet<>(names);
    }

    public static boolean isBlackListed(String name) {
        return blackList.contains(name);
    }

    public void logEvent(String name) {
        logEvent(name, (Map<String, ?>) null);
    }

    public void logEvent(String name, String key, Object value) {
        logEvent(name, Collections.singletonMap(key, value));
    }

    public void logEvent(String name, Map<String, ?> params) {
        if (name == null || isBlackListed(name) || context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                putValue(bundle, e.getKey(), e.getValue());
            }
        }
        try {
            // Any failure in the reporter is printed and swallowed, so logging never throws to the
            // caller.
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void log(String name, String key, Object value) {
        logEvent(name, key, value);
    }

    public void logParam(String name, String key, Object value) {
        logEvent(name, key, value);
    }

    public void logSimple(String name) {
        logEvent(name);
    }

    public void logWithParams(String name, Map<String, ?> params) {
        logEvent(name, params);
    }

    private static void putValue(Bundle bundle, String key, Object value) {
        // Integer and Long keep their types, and Float is widened to double. Anything else, such
        // as a Short or a list, is stored as its String.valueOf text, and null as a null string.
        if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            bundle.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else {
            bundle.putString(key, value == null ? null : String.valueOf(value));
        }
    }
}
