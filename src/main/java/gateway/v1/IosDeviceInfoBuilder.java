/*
 * Builder for the iOS sub-message of the static device info. It defines no setters, so its message
 * keeps its default values unless inherited builder methods change it.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class IosDeviceInfoBuilder extends GeneratedMessageLite.Builder<StaticDeviceInfoOuterClass$StaticDeviceInfo.Ios, IosDeviceInfoBuilder>
        implements MessageLiteOrBuilder {
    private IosDeviceInfoBuilder() {
        super(StaticDeviceInfoOuterClass$StaticDeviceInfo.Ios.DEFAULT_INSTANCE);
    }

    IosDeviceInfoBuilder(int i) {
        this();
    }
}
