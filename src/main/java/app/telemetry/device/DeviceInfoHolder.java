/*
 * Plain per-process record of device and app attributes that DeviceInfoProvider.buildDeviceInfo
 * fills once through the setters and then serves through the getters. Most getters return the
 * stored value as is, which may be null or zero if it was never set. Three getters fall back to
 * live lookups through the owner's application context: device id when it is null, user group id
 * when it is negative, and net carrier when it is empty. Each stores what it finds, so later calls
 * reuse it.
 */
package app.telemetry.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

final class DeviceInfoHolder {
    /**
     * Provider that created this holder; the lazy getters use its application context for their
     * fallback lookups.
     */
    final DeviceInfoProvider owner;

    private String deviceId;
    private String brand;
    private String channel;
    private String countryCode;
    private String fingerprint;
    private long firstUseTime;
    private String gaid;
    private int height;
    private String installer;
    private String languageCode;
    private String model;
    private String netCarrier;
    /**
     * Set by buildDeviceInfo to 2 for cellular, 1 for Wi-Fi, and 3 for anything else or unknown.
     */
    private int networkType;
    private String osType;
    private String osVersion;
    private String packageName;
    private String product;
    private String uniqueId;
    /**
     * A negative value means no bucket has been assigned yet.
     */
    private int userGroupId;
    private String vendor;
    private int versionCode;
    private String versionName;
    private int width;

    DeviceInfoHolder(DeviceInfoProvider provider) {
        this.owner = provider;
        // Starts at -1 so that getUserGroupId draws a bucket if no setter call stores a real one
        // first.
        userGroupId = -1;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final String getInstaller() {
        return this.installer;
    }

    public final long getFirstUseTime() {
        return this.firstUseTime;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final String getVersionName() {
        return this.versionName;
    }

    public final int getVersionCode() {
        return this.versionCode;
    }

    public final String getOsType() {
        return this.osType;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public final int getNetworkType() {
        return this.networkType;
    }

    public final String getDeviceId() {
        // Fallback for a field that was never set or was set to null. A null result from the
        // lookup leaves the field null, so the next call tries again.
        if (this.deviceId == null) {
            this.deviceId = DeviceUtils.getAndroidIdSafe(owner.appContext);
        }
        return this.deviceId;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final int getUserGroupId() {
        int i = this.userGroupId;
        // Any negative value counts as unassigned, including the -1 from the constructor. Once a
        // non-negative bucket is stored, it is returned unchanged.
        if (i < 0) {
            this.userGroupId = DeviceUtils.getRandomBucket(this.owner.appContext);
            i = this.userGroupId;
        }
        return i;
    }

    public final String getNetCarrier() {
        // Null and empty both trigger a refresh. A denied permission stores an empty string, so
        // each later call checks the permission again, and a grant made after startup is picked up
        // on the next call.
        if (TextUtils.isEmpty(this.netCarrier)) {
            Context applicationContext = this.owner.appContext;
            // 0 is PackageManager.PERMISSION_GRANTED. Without READ_PHONE_STATE the carrier is
            // recorded as empty rather than queried.
            if (ContextCompat.checkSelfPermission(applicationContext, "android.permission.READ_PHONE_STATE") == 0) {
                this.netCarrier = ((TelephonyManager)applicationContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
            } else {
                this.netCarrier = "";
            }
        }
        return this.netCarrier;
    }

    public final String getVendor() {
        return this.vendor;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getProduct() {
        return this.product;
    }

    public final String getFingerprint() {
        return this.fingerprint;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    public final String getGaid() {
        return this.gaid;
    }

    public final void markOsTypeAndroid() {
        // osType is a fixed code, not read from the device.
        this.osType = "1";
    }

    public final void setOsVersion(String sv) {
        this.osVersion = sv;
    }

    public final void setNetworkType(int nt) {
        this.networkType = nt;
    }

    public final void setDeviceId(String deviceId) {
        // Passing null makes the next getDeviceId fall back to the Android id lookup.
        this.deviceId = deviceId;
    }

    public final void setUniqueId(String id) {
        this.uniqueId = id;
    }

    public final void setUserGroupId(int userGroupId) {
        // A negative value here makes the next getUserGroupId draw a fresh bucket.
        this.userGroupId = userGroupId;
    }

    public final void setNetCarrier(String netCarrier) {
        // Passing null or an empty string makes the next getNetCarrier query the telephony service
        // again.
        this.netCarrier = netCarrier;
    }

    public final void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public final void setModel(String model) {
        this.model = model;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    public final void setProduct(String product) {
        this.product = product;
    }

    public final void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setCountryCode(String code) {
        this.countryCode = code;
    }

    public final void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public final void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public final void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public final void setInstaller(String installer) {
        this.installer = installer;
    }

    public final void setFirstUseTime(long firstUseTime) {
        this.firstUseTime = firstUseTime;
    }
}
