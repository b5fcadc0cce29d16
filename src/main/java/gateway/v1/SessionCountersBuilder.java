/*
 * Holds two int load counters for a session. The setters call copyOnWrite before they write. The
 * getters read the current values without copying, so a caller can read a counter and write back a
 * new value; for example, getLoadRequests2() returning 3 followed by setLoadRequests2(4) leaves 4.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class SessionCountersBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    SessionCountersBuilder(int marker) {
        this();
    }
    /**
     * Overwrites the counter with the value given; nothing here adds to it.
     */
    public final void setLoadRequests2(int loadRequests) {
        super.copyOnWrite();
        ((SessionCountersOuterClass$SessionCounters) this.instance).setLoadRequests(loadRequests);
    }

    public final void setLoadRequestsAdm2(int loadRequestsAdm) {
        super.copyOnWrite();
        ((SessionCountersOuterClass$SessionCounters) this.instance).setLoadRequestsAdm(loadRequestsAdm);
    }

    /**
     * Returns 0 until a value has been set, since the builder starts from the default instance.
     */
    public final int getLoadRequests2() {
        return ((SessionCountersOuterClass$SessionCounters) this.instance).getLoadRequests();
    }

    public final int getLoadRequestsAdm2() {
        return ((SessionCountersOuterClass$SessionCounters) this.instance).getLoadRequestsAdm();
    }

    private SessionCountersBuilder() {
        super(SessionCountersOuterClass$SessionCounters.DEFAULT_INSTANCE);
    }
}
