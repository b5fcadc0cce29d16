/*
 * Builds the initialization-completed event, which carries the static and dynamic device info
 * messages. Each setter calls copyOnWrite() before it stores the sub-message on the builder's
 * copy.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InitializationCompletedEventRequestBuilder extends GeneratedMessageLite.Builder<InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest, InitializationCompletedEventRequestBuilder> implements MessageLiteOrBuilder {
    /**
     * Takes an already built DynamicDeviceInfo message, the same type that
     * AdRequestBuilder.setDynamicDeviceInfo accepts.
     */
    public final void setDynamicDeviceInfo(DynamicDeviceInfoOuterClass$DynamicDeviceInfo value) {
        copyOnWrite();
        ((InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest)this.instance).setDynamicDeviceInfo(value);
    }

    /**
     * Takes the message produced by StaticDeviceInfoBuilder.
     */
    public final void setStaticDeviceInfo(StaticDeviceInfoOuterClass$StaticDeviceInfo value) {
        copyOnWrite();
        ((InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest)this.instance).setStaticDeviceInfo(value);
    }

    private InitializationCompletedEventRequestBuilder() {
        super(InitializationCompletedEventRequestOuterClass$InitializationCompletedEventRequest.DEFAULT_INSTANCE);
    }

    InitializationCompletedEventRequestBuilder(int i) {
        this();
    }
}
