/*
 * Fills the device description sent in an initialization request: bundle id, device make, device
 * model and OS version, each stored as a string. Every setter calls copyOnWrite before writing, so
 * an already built message keeps its values.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class InitializationDeviceInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
    /**
     * Package-private constructor; the int is ignored and only distinguishes this overload from
     * the private one.
     */
    InitializationDeviceInfoBuilder(int ignored) {
        this();
    }

    public final void setBundleId3(String value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationDeviceInfo) this.instance).setBundleId(value);
    }

    public final void setDeviceMake3(String value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationDeviceInfo) this.instance).setDeviceMake(value);
    }

    public final void setDeviceModel3(String value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationDeviceInfo) this.instance).setDeviceModel(value);
    }

    public final void setOsVersion3(String value) {
        copyOnWrite();
        ((InitializationRequestOuterClass$InitializationDeviceInfo) this.instance).setOsVersion(value);
    }

    private InitializationDeviceInfoBuilder() {
        super(InitializationRequestOuterClass$InitializationDeviceInfo.DEFAULT_INSTANCE);
    }
}
