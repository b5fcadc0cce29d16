/*
 * Builds Timestamps messages carrying a long session timestamp and a protobuf Timestamp; both
 * setters copy on write before writing to the held instance.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Timestamp;

public final class TimestampsBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    TimestampsBuilder(int ignored) {
        this();
    }

    public final void setSessionTimestamp2(long value) {
        copyOnWrite();
        ((TimestampsOuterClass$Timestamps) this.instance).setSessionTimestamp(value);
    }

    /**
     * Takes a well-known Timestamp message (seconds plus nanos), separate from the plain long
     * session value.
     */
    public final void setTimestamp2(Timestamp value) {
        copyOnWrite();
        ((TimestampsOuterClass$Timestamps) this.instance).setTimestamp(value);
    }

    private TimestampsBuilder() {
        super(TimestampsOuterClass$Timestamps.DEFAULT_INSTANCE);
    }
}
