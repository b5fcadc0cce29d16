package free.proxy.browser.privatbrowser.sites.unblock;

import android.os.Bundle;

import app.intent.TriggerEvent;
import app.recall2.RecallManager;

import org.json.JSONObject;

import flow.EventSink;
import flow.EventStream;

public final class EventDispatcher implements com.global.ads.internal.AdScheduler.EventCallback {

    final BrowserApp app;
    final EventSink  sink;

    EventDispatcher(BrowserApp app, EventSink sink) {
        this.app  = app;
        this.sink = sink;
    }

    /**
     * The sink is cast to EventStream here, so a sink of any other type throws ClassCastException.
     */
    public final void postEvent(String event, int num, Bundle data) {
        ((EventStream) sink).emit(new TriggerEvent(event, num, data));
    }

    public final boolean dispatchEvent(String event, int num, Bundle data, JSONObject map) {
        // The returned value is discarded; the call forces lazy initialization before
        // shouldShowRecall runs.
        RecallManager.getAdFlowLazy().getValue();
        return RecallManager.shouldShowRecall(event, num, data, map, app);
    }
}
