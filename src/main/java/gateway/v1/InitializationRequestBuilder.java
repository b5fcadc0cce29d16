/*
 * Assembles the initialization request from several kinds of values: ByteString identifiers and
 * cache and privacy blobs, string user and consent fields, a first-init flag, and nested
 * ClientInfo and InitializationDeviceInfo messages. Every setter follows the same two steps:
 * copyOnWrite, then a forward to the matching setter on the held InitializationRequest. Because of
 * this, messages returned earlier by build() are not changed by later calls.
 */
package gateway.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InitializationRequestBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * The int argument is unused; it only lets package code reach the private constructor.
     */
    InitializationRequestBuilder(int ignored) {
        this();
    }

    public final void setAnalyticsUserId2(String value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setAnalyticsUserId(value);
    }

    public final void setAuid2(ByteString value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setAuid(value);
    }

    public final void setCache2(ByteString value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setCache(value);
    }

    public final void setClientInfo2(ClientInfoOuterClass$ClientInfo value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setClientInfo(value);
    }

    /**
     * Takes a finished InitializationDeviceInfo message, not its builder, so build that one first
     * and pass the result here; later writes to its builder copy on write and do not reach this
     * request.
     */
    public final void setDeviceInfo2(InitializationRequestOuterClass$InitializationDeviceInfo value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setDeviceInfo(value);
    }

    public final void setIdfi2(String value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setIdfi(value);
    }

    /**
     * Takes a primitive boolean, so the caller cannot pass null here.
     */
    public final void setIsFirstInit2(boolean value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setIsFirstInit(value);
    }

    public final void setLegacyFlowUserConsent2(String value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setLegacyFlowUserConsent(value);
    }

    public final void setPrivacy2(ByteString value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setPrivacy(value);
    }

    public final void setSessionId2(ByteString value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationRequest) this.instance).setSessionId(value);
    }

    private InitializationRequestBuilder() {
        super(InitializationRequestOuterClass$InitializationRequest.DEFAULT_INSTANCE);
    }
}
