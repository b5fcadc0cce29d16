/*
 * Builds the dynamic device info message from values read on the device: language, battery, free
 * storage and memory, network operator, tracking flags, connection type and time zone. Each setter
 * calls copyOnWrite before it writes one field, so a message already built is not changed. The
 * Android-specific data is built separately by AndroidDynamicDeviceInfoBuilder and set as one
 * nested message. Fields never set keep their default values.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class DynamicDeviceInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    /**
     * Delegates to the private constructor, which starts from the default device info.
     */
    DynamicDeviceInfoBuilder(int marker) {
        this();
    }
    public final void setLanguage2(String language) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setLanguage(language);
    }

    /**
     * Battery level is a double stored with no range check; battery status is a separate int
     * field.
     */
    public final void setBatteryLevel2(double batteryLevel) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setBatteryLevel(batteryLevel);
    }

    public final void setBatteryStatus2(int batteryStatus) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setBatteryStatus(batteryStatus);
    }

    /**
     * Free disk space and free RAM are separate long fields, each stored as given.
     */
    public final void setFreeDiskSpace2(long freeDiskSpace) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setFreeDiskSpace(freeDiskSpace);
    }

    public final void setFreeRamMemory2(long freeRamMemory) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setFreeRamMemory(freeRamMemory);
    }

    /**
     * Operator code and operator name are two independent strings; setting one does not fill the
     * other.
     */
    public final void setNetworkOperator2(String networkOperator) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setNetworkOperator(networkOperator);
    }

    public final void setNetworkOperatorName2(String networkOperatorName) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setNetworkOperatorName(networkOperatorName);
    }

    public final void setWiredHeadset2(boolean wiredHeadset) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setWiredHeadset(wiredHeadset);
    }

    /**
     * Both tracking flags are written independently; this builder does not keep them consistent
     * with each other.
     */
    public final void setLimitedOpenAdTracking2(boolean limitedOpenAdTracking) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setLimitedOpenAdTracking(limitedOpenAdTracking);
    }

    public final void setAppActive2(boolean appActive) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setAppActive(appActive);
    }

    /**
     * Takes the ConnectionType enum, unlike the Android builder's network types, which are plain
     * ints.
     */
    public final void setConnectionType2(ConnectionType connectionType) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setConnectionType(connectionType);
    }

    public final void setLimitedTracking2(boolean limitedTracking) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setLimitedTracking(limitedTracking);
    }

    public final void setTimeZone2(String timeZone) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setTimeZone(timeZone);
    }

    /**
     * The offset is a separate long and is not derived from or checked against the timeZone
     * string.
     */
    public final void setTimeZoneOffset2(long timeZoneOffset) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setTimeZoneOffset(timeZoneOffset);
    }

    /**
     * Replaces the whole nested Android message with the one passed in.
     */
    public final void setAndroid2(DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android android) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo) this.instance).setAndroid(android);
    }

    private DynamicDeviceInfoBuilder() {
        super(DynamicDeviceInfoOuterClass$DynamicDeviceInfo.DEFAULT_INSTANCE);
    }
}
