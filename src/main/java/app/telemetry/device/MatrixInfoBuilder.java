/*
 * Turns the cached values from DeviceInfoProvider into the ClientInfo and DeviceInfo protobuf
 * messages that HttpProtoClient attaches to every request. Null strings from the provider become
 * empty strings before assignment. buildDeviceInfo adds live checks that are not kept in the
 * cache: the telephony feature, SIM presence, developer and ADB settings, and VPN interfaces. The
 * static extras map carries values set elsewhere. It is read here for the distinct id and by
 * DeviceInfoProvider for the channel.
 */
package app.telemetry.device;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import attribution.AttributeHelper;

import app.prefs.PrefsProvider;
import app.prefs.ProtoPreferences;

import com.zenralix.matrix.nano.MatrixProto$ClientInfo;
import com.zenralix.matrix.nano.MatrixProto$DeviceInfo;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * 提供采集device相关接口
 */

public abstract class MatrixInfoBuilder {

    /**
     * The shown code reads two keys: key_channel, once at provider build, and key_distinct_id, on
     * every buildDeviceInfo. Values under both keys are cast to String, so any other type there
     * makes the cast throw.
     */
    public static final HashMap<String, Object> extras = new HashMap<String, Object>();

    public static MatrixProto$ClientInfo buildClientInfo(Context context) {
        // Runs on every call, unlike the call in getOrBuildInfo, which runs only once per process.
        DeviceUtils.readDebugMode(context);
        MatrixProto$ClientInfo clientInfo = new MatrixProto$ClientInfo();
        DeviceInfoProvider instance1 = DeviceInfoProvider.getInstance(context);
        String channel = instance1.getChannel();
        if (channel == null) {
            channel = "";
        }
        clientInfo.channel = channel;
        String installer = instance1.getInstaller();
        if (installer == null) {
            installer = "";
        }
        clientInfo.installer = installer;
        clientInfo.versionCode = instance1.getVersionCode();
        String pkgName = instance1.getPackageName();
        if (pkgName == null) {
            pkgName = "";
        }
        clientInfo.pkgName = pkgName;
        String str = instance1.getVersionName();
        if (str == null) {
            str = "";
        }
        clientInfo.versionName = str;
        clientInfo.firstUseTime = instance1.getFirstUseTime();
        // These three time values come from DeviceUtils on each call, not from the cached provider
        // snapshot.
        clientInfo.firstOpenUiTime = DeviceUtils.getFirstOpenUiTime();
        clientInfo.firstInstallTime = DeviceUtils.getFirstInstallTime(context);
        clientInfo.lastUpdateTime = DeviceUtils.getLastUpdateTime(context);
        // Attribution is optional. Any exception, or a helper that reports itself invalid, leaves
        // mediaSource and campaignID unset.
        try {
            //Attribution
            ProtoPreferences pro = PrefsProvider.getBackend(context).getPreferences("attribute_helper");
            AttributeHelper helper = new AttributeHelper(pro);
            if (!helper.isValid()) {
                helper = null;
            }
            if (helper != null) {
                clientInfo.mediaSource = helper.getMediaSource();
                clientInfo.campaignID = helper.getCampaignId();
            }
        } catch (Exception ex) {
        }
        return clientInfo;
    }

    public static MatrixProto$DeviceInfo buildDeviceInfo(Context context) {
        int adb, vpn;

        MatrixProto$DeviceInfo deviceInfo = new MatrixProto$DeviceInfo();
        DeviceInfoProvider instance1 = DeviceInfoProvider.getInstance(context);
        String osType = instance1.getOsType();
        if (osType == null) {
            osType = "";
        }
        deviceInfo.osType = osType;
        String osVersion = instance1.getOsVersion();
        if (osVersion == null) {
            osVersion = "";
        }
        deviceInfo.osVersion = osVersion;
        String deviceId = instance1.getDeviceId();
        if (deviceId == null) {
            deviceId = "";
        }
        deviceInfo.deviceId = deviceId;
        // May draw a bucket lazily if the cached value is negative.
        deviceInfo.userGroupId = instance1.getUserGroupId();
        String netCarrier = instance1.getNetCarrier();
        if (netCarrier == null) {
            netCarrier = "";
        }
        deviceInfo.netCarrier = netCarrier;
        deviceInfo.networkType = instance1.getNetworkType();
        String vendor = instance1.getVendor();
        if (vendor == null) {
            vendor = "";
        }
        deviceInfo.vendor = vendor;
        String model = instance1.getModel();
        if (model == null) {
            model = "";
        }
        deviceInfo.model = model;
        String product = instance1.getProduct();
        if (product == null) {
            product = "";
        }
        deviceInfo.product = product;
        String brand = instance1.getBrand();
        if (brand == null) {
            brand = "";
        }
        deviceInfo.brand = brand;
        String fingerprint = instance1.getFingerprint();
        if (fingerprint == null) {
            fingerprint = "";
        }
        deviceInfo.fingerprint = fingerprint;
        deviceInfo.width = instance1.getWidth();
        deviceInfo.height = instance1.getHeight();
        deviceInfo.uniqueId = instance1.getUniqueId();
        String sdkInt = String.valueOf(Build.VERSION.SDK_INT);
        if (sdkInt == null) {
            sdkInt = "";
        }
        deviceInfo.sdkInt = Build.VERSION.SDK_INT;
        String gaid = instance1.getGaid();
        if (gaid == null) {
            gaid = "";
        }
        deviceInfo.gaid = gaid;
        String languageCode = instance1.getLanguageCode();
        if (languageCode == null) {
            languageCode = "";
        }
        deviceInfo.languageCode = languageCode;
        String countryCode = instance1.getCountryCode();
        if (countryCode == null) {
            countryCode = "";
        }
        deviceInfo.countryCode = countryCode;
        // telephonyState is 1 when the device declares the telephony feature and 2 otherwise. If
        // the feature query throws, the presence of a TelephonyManager decides instead.
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            if (pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                deviceInfo.telephonyState = 1;
            } else {
                deviceInfo.telephonyState = 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                deviceInfo.telephonyState = 2;
            } else {
                deviceInfo.telephonyState = 1;
            }

        }
        TelephonyManager tMgr = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        // 2 when there is no TelephonyManager or the SIM is reported absent, and 1 for any other
        // SIM state, including unknown or locked.
        deviceInfo.simState = (tMgr == null || tMgr.getSimState() == TelephonyManager.SIM_STATE_ABSENT) ? 2 : 1;
        Object od = extras.get("key_distinct_id");
        if (od != null) {
            deviceInfo.distinctId = (String) od;
        } else {
            deviceInfo.distinctId = "";
        }
        try {
            ContentResolver cr = context.getContentResolver();
            // The three settings are ORed, so any nonzero one counts: developer settings read
            // through Secure, and the ADB flag read through both Global and Secure. Any throwable
            // sets adb to 0.
            adb = Settings.Secure.getInt(cr, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            adb |= Settings.Global.getInt(cr, Settings.Global.ADB_ENABLED, 0);
            adb |= Settings.Secure.getInt(cr, Settings.Global.ADB_ENABLED, 0);
        } catch (Throwable ignore) {
            adb = 0;
        }
        // Example: developer settings 1 and both ADB reads 0 gives 1 | 0 | 0 = 1, so adb is 1.
        deviceInfo.adb = adb > 0 ? 1 : 0;

        vpn = 0;
        try {
            Enumeration<NetworkInterface> interfaces =
                    NetworkInterface.getNetworkInterfaces(); // 获取本机所有的网络接口
            // Interfaces that are down, have no address or have another name reach a continue. The
            // break after setting vpn stops the scan at the first up tun0 or ppp0 interface that
            // has an address.
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isUp() && networkInterface.getInterfaceAddresses().size() != 0) {
                    String name = networkInterface.getName();
                    if (TextUtils.equals(name, "tun0") || TextUtils.equals(name, "ppp0")) {
                        vpn = 1;
                    } else {
                        continue;
                    }
                } else {
                    continue;
                }
                break;
            }
        } catch (Throwable ignore) {
        }
        // No tunnel interface found: fall back to the connectivity state of the VPN network
        if (vpn == 0) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A VPN that is still connecting counts as well as a connected one, and a missing
            // ConnectivityManager counts as no VPN.
            NetworkInfo vpnInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN) : null;
            vpn = (vpnInfo != null && vpnInfo.isConnectedOrConnecting()) ? 1 : 0;
        }

        deviceInfo.vpn = vpn;

        return deviceInfo;
    }

}
