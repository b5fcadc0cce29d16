package app.exception;

import android.content.Context;

import java.util.HashMap;

import analytics.EventLogger;

/**
 * The app's handler for uncaught exceptions (installed by BrowserApp in place of the one already
 * there): reports the crash as event_app_crash (thread and exception) through the event logger,
 * then hands it on to the handler it replaced, which ends the process as before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String EVENT_CRASH = "event_app_crash";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("thread", thread.getName());
            params.put("exception", error.getClass().getName());
            params.put("message", String.valueOf(error.getMessage()));
            EventLogger.get(context).logEvent(EVENT_CRASH, params);
        } catch (Throwable ignored) {
            // Reporting must never hide the crash itself.
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        }
    }
}
