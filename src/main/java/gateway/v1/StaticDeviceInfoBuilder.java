/*
 * Builds the static device info message. It covers app identity (bundle id, bundle version,
 * debuggable flag), hardware (make, model, CPU, GPU, screen, disk and RAM), OS version, the rooted
 * flag, the webview user agent, an app-store list and an Android sub-message. Every write calls
 * copyOnWrite() before it updates the message, and the store list is read back only as an
 * unmodifiable view. The Android part is built separately with AndroidDeviceInfoBuilder and
 * attached through setAndroid.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.Collections;
import java.util.List;

public final class StaticDeviceInfoBuilder extends GeneratedMessageLite.Builder<StaticDeviceInfoOuterClass$StaticDeviceInfo, StaticDeviceInfoBuilder> implements MessageLiteOrBuilder {
    /**
     * Appends to the store list rather than replacing it, so two calls with two stores each leave
     * four entries.
     */
    public final void addAllStores(Iterable values) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).addAllStores(values);
    }

    /**
     * The list is unmodifiable, so it changes only through addAllStores and the copyOnWrite() call
     * that addAllStores makes.
     */
    public final List getStores() {
        return Collections.unmodifiableList(((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).getStoresList());
    }

    /**
     * Takes a complete Android sub-message, as produced by AndroidDeviceInfoBuilder.
     */
    public final void setAndroid(StaticDeviceInfoOuterClass$StaticDeviceInfo.Android value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setAndroid(value);
    }

    public final void setAppDebuggable(boolean value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setAppDebuggable(value);
    }

    public final void setBundleId(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setBundleId(value);
    }

    public final void setBundleVersion(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setBundleVersion(value);
    }

    /**
     * CPU count, total disk space and total RAM are longs, while the screen fields are ints.
     */
    public final void setCpuCount(long value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setCpuCount(value);
    }

    public final void setCpuModel(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setCpuModel(value);
    }

    public final void setDeviceMake(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setDeviceMake(value);
    }

    public final void setDeviceModel(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setDeviceModel(value);
    }

    public final void setGpuModel(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setGpuModel(value);
    }

    public final void setOsVersion(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setOsVersion(value);
    }

    public final void setRooted(boolean value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setRooted(value);
    }

    /**
     * Screen density, height, size and width are plain ints, forwarded here without conversion or
     * range checks.
     */
    public final void setScreenDensity(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setScreenDensity(value);
    }

    public final void setScreenHeight(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setScreenHeight(value);
    }

    public final void setScreenSize(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setScreenSize(value);
    }

    public final void setScreenWidth(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setScreenWidth(value);
    }

    public final void setTotalDiskSpace(long value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setTotalDiskSpace(value);
    }

    public final void setTotalRamMemory(long value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setTotalRamMemory(value);
    }

    public final void setWebviewUa(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo)this.instance).setWebviewUa(value);
    }

    /**
     * Starts from the default instance, so any field that is never set keeps its default.
     */
    private StaticDeviceInfoBuilder() {
        super(StaticDeviceInfoOuterClass$StaticDeviceInfo.DEFAULT_INSTANCE);
    }

    StaticDeviceInfoBuilder(int i) {
        this();
    }
}
