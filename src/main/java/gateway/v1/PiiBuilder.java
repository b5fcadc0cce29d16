/*
 * Builds Pii messages holding an advertising id and an open advertising tracking id, both as
 * ByteString; each setter copies on write before forwarding to the held Pii instance.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class PiiBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Unused int only selects this overload.
     */
    PiiBuilder(int ignored) {
        this();
    }

    public final void setAdvertisingId2(ByteString value) {
        copyOnWrite();
        ((PiiOuterClass$Pii) this.instance).setAdvertisingId(value);
    }

    public final void setOpenAdvertisingTrackingId2(ByteString value) {
        copyOnWrite();
        ((PiiOuterClass$Pii) this.instance).setOpenAdvertisingTrackingId(value);
    }

    private PiiBuilder() {
        super(PiiOuterClass$Pii.DEFAULT_INSTANCE);
    }
}
