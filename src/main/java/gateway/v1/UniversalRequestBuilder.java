/*
 * Builds the outer universal request from a Payload and SharedData. Setters copy on write before
 * writing, while getPayload2 reads the held instance directly.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class UniversalRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Unused int only selects this package-private overload.
     */
    UniversalRequestBuilder(int ignored) {
        this();
    }

    /**
     * Returns the Payload currently held, without copying the instance, since reading changes
     * nothing.
     */
    public final UniversalRequestOuterClass$UniversalRequest.Payload getPayload2() {
        return ((UniversalRequestOuterClass$UniversalRequest) this.instance).getPayload();
    }

    public final void setPayload2(UniversalRequestOuterClass$UniversalRequest.Payload value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest) this.instance).setPayload(value);
    }

    public final void setSharedData2(UniversalRequestOuterClass$UniversalRequest.SharedData value) {
        copyOnWrite();
        ((UniversalRequestOuterClass$UniversalRequest) this.instance).setSharedData(value);
    }

    private UniversalRequestBuilder() {
        super(UniversalRequestOuterClass$UniversalRequest.DEFAULT_INSTANCE);
    }
}
