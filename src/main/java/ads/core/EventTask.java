/*
 * Base for the ad event runnables: createEvent starts a named event and copies every entry of the
 * optional parameter map into it, using each key as the parameter name.
 */
package ads.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

abstract class EventTask implements Runnable {

    protected final Map params;

    public EventTask(HashMap map) {
        this.params = map;
    }

    protected final EventBuilder createEvent(String name) {
        // reading this field makes sure AdsLog is initialized before the event is built
        int initState = AdsLog.DEFAULT_CODE;
        final EventBuilder builder = new EventBuilder(name);
        // A null map means the event gets no extra parameters; a key that is not a String would
        // throw ClassCastException.
        if (params != null) {
            Iterator it = params.entrySet().iterator();
            Map.Entry e;

            while (it.hasNext()) {
                e = (Map.Entry) it.next();
                builder.putParam(e.getValue(), (String) e.getKey());
            }
        }
        return builder;
    }
}
