/*
 * Fills the Android-specific part of the dynamic device info: volume, time counters, network state
 * and debugging flags. Each setter calls copyOnWrite first, so a message already built from this
 * builder is not changed, and then writes one field of the nested Android message. The finished
 * message is handed to the parent device info builder's setAndroid2.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AndroidDynamicDeviceInfoBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {

    /**
     * Delegates to the private constructor, so the builder starts from the default Android
     * message.
     */
    AndroidDynamicDeviceInfoBuilder(int marker) {
        this();
    }
    /**
     * Volume and maxVolume are separate fields, and this builder makes no range check between
     * them. A volume above maxVolume is stored as given.
     */
    public final void setVolume2(double volume) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setVolume(volume);
    }

    public final void setMaxVolume2(double maxVolume) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setMaxVolume(maxVolume);
    }

    /**
     * Uptime and elapsed realtime are two separate long fields, each stored as given with no
     * conversion.
     */
    public final void setDeviceUpTime2(long deviceUpTime) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setDeviceUpTime(deviceUpTime);
    }

    public final void setDeviceElapsedRealtime2(long deviceElapsedRealtime) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setDeviceElapsedRealtime(deviceElapsedRealtime);
    }

    public final void setNetworkConnected2(boolean networkConnected) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setNetworkConnected(networkConnected);
    }

    public final void setNetworkMetered2(boolean networkMetered) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setNetworkMetered(networkMetered);
    }

    /**
     * networkType and telephonyManagerNetworkType are plain ints, not enums, and are stored with
     * no check against known values.
     */
    public final void setNetworkType2(int networkType) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setNetworkType(networkType);
    }

    public final void setTelephonyManagerNetworkType2(int telephonyManagerNetworkType) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setTelephonyManagerNetworkType(telephonyManagerNetworkType);
    }

    /**
     * Each boolean flag is written on its own; setting one leaves the others unchanged.
     */
    public final void setAdbEnabled2(boolean adbEnabled) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setAdbEnabled(adbEnabled);
    }

    public final void setUsbConnected2(boolean usbConnected) {
        super.copyOnWrite();
        ((DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android) this.instance).setUsbConnected(usbConnected);
    }

    private AndroidDynamicDeviceInfoBuilder() {
        super(DynamicDeviceInfoOuterClass$DynamicDeviceInfo.Android.DEFAULT_INSTANCE);
    }
}
