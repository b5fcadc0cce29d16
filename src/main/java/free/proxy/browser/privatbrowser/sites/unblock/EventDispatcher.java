/*
 * Bridges the ad scheduler's event callback to the app. postEvent wraps the event name, number and
 * bundle in a TriggerEvent and passes it to the sink function. dispatchEvent first forces the
 * recall manager's lazy ad flow to initialise, then asks it whether a recall should be shown for
 * the event.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

import android.os.Bundle;

import app.intent.TriggerEvent;
import app.recall2.RecallManager;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements com.global.ads.internal.AdScheduler.EventCallback {

    final BrowserApp app;
    final Function1<TriggerEvent, Unit> sink;

    EventDispatcher(BrowserApp app, Function1<TriggerEvent, Unit> sink) {
        this.app  = app;
        this.sink = sink;
    }

    /**
     * Hands the event to the trigger flow (the callbackFlow of AdInitCoroutine).
     */
    public final void postEvent(String event, int num, Bundle data) {
        sink.invoke(new TriggerEvent(event, num, data));
    }

    public final boolean dispatchEvent(String event, int num, Bundle data, JSONObject map) {
        RecallManager.getAdFlowLazy().getValue();
        return RecallManager.shouldShowRecall(event, num, data, map, app);
    }
}
