/*
 * Collects static Android device details into the Android sub-message of the static device info:
 * build properties, API and extension levels, installer, signing-certificate hash and version
 * code. Every setter takes the same two steps. It calls copyOnWrite() so that a message already
 * built from this builder stays unchanged, then passes the value to the message's own setter. The
 * message type built here is the one StaticDeviceInfoBuilder.setAndroid accepts.
 */
package gateway.v1;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class AndroidDeviceInfoBuilder extends GeneratedMessageLite.Builder<StaticDeviceInfoOuterClass$StaticDeviceInfo.Android, AndroidDeviceInfoBuilder> implements MessageLiteOrBuilder {
    /**
     * No check is made here; the string goes straight to the message's setter.
     */
    public final void setAndroidFingerprint(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setAndroidFingerprint(value);
    }

    /**
     * The API level is not range-checked here; whatever int is given is passed on.
     */
    public final void setApiLevel(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setApiLevel(value);
    }

    /**
     * Takes the certificate hash already formatted as a String; the hashing happens in the caller.
     */
    public final void setApkDeveloperSigningCertificateHash(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setApkDeveloperSigningCertificateHash(value);
    }

    public final void setAppInstaller(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setAppInstaller(value);
    }

    public final void setBuildBoard(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildBoard(value);
    }

    public final void setBuildBootloader(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildBootloader(value);
    }

    public final void setBuildBrand(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildBrand(value);
    }

    public final void setBuildDevice(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildDevice(value);
    }

    public final void setBuildDisplay(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildDisplay(value);
    }

    public final void setBuildFingerprint(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildFingerprint(value);
    }

    public final void setBuildHardware(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildHardware(value);
    }

    public final void setBuildHost(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildHost(value);
    }

    public final void setBuildId(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildId(value);
    }

    public final void setBuildProduct(String value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setBuildProduct(value);
    }

    /**
     * The extension version and the version code below are ints, like the API level, and are
     * forwarded without conversion.
     */
    public final void setExtensionVersion(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setExtensionVersion(value);
    }

    public final void setVersionCode(int value) {
        copyOnWrite();
        ((StaticDeviceInfoOuterClass$StaticDeviceInfo.Android)this.instance).setVersionCode(value);
    }

    /**
     * The builder starts from the Android message's default instance, so any field left unset
     * keeps its default.
     */
    private AndroidDeviceInfoBuilder() {
        super(StaticDeviceInfoOuterClass$StaticDeviceInfo.Android.DEFAULT_INSTANCE);
    }

    /**
     * Package-visible constructor that delegates to the private one above.
     */
    AndroidDeviceInfoBuilder(int i) {
        this();
    }
}
