/*
 * Protobuf-lite builder for the iOS part of the dynamic device info, with no setters beyond those
 * of the base builder.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class IosDynamicDeviceInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    IosDynamicDeviceInfoBuilder(int marker) {
        this();
    }
    private IosDynamicDeviceInfoBuilder() {
        super(DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Ios.DEFAULT_INSTANCE);
    }
}
