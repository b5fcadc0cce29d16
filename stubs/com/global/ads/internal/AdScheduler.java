// Stand-in for the alert-trigger SDK (com.global.ads.internal.AdScheduler). init keeps the app's
// callback; scheduleTask fires the scene on the main thread: the callback is asked
// (dispatchEvent) and, when it accepts, the event is posted (postEvent), as the SDK does when a
// scheduled alert comes due. A test can fire any scene and trigger source with trigger().
package com.global.ads.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public final class AdScheduler {
    /** The trigger source the stand-in uses for scheduled tasks. */
    public static final int TRIGGER_SCHEDULED = 1;

    /** What the SDK calls back into (the app's EventDispatcher). */
    public interface EventCallback {
        boolean dispatchEvent(String scene, int trigger, Bundle extras, JSONObject config);

        void postEvent(String scene, int trigger, Bundle extras);
    }

    private static EventCallback callback;

    private AdScheduler() { }

    public static synchronized void init(Context context, EventCallback cb) { callback = cb; }

    public static void scheduleTask(Bundle extras, String scene) {
        new Handler(Looper.getMainLooper()).post(() -> trigger(scene, TRIGGER_SCHEDULED, extras));
    }

    /** Fires a scene now; returns whether the app accepted it. */
    public static boolean trigger(String scene, int trigger, Bundle extras) {
        EventCallback cb;
        synchronized (AdScheduler.class) { cb = callback; }
        if (cb == null) return false;
        if (!cb.dispatchEvent(scene, trigger, extras, new JSONObject())) return false;
        cb.postEvent(scene, trigger, extras);
        return true;
    }
}
