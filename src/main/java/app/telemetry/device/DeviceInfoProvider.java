/*
 * Process-wide singleton that gathers device, network and app details once and serves them to
 * callers such as MatrixInfoBuilder. getInstance creates the provider around the application
 * context. The first getter call then runs getOrBuildInfo, which builds a DeviceInfoHolder under a
 * lock and caches it in a volatile field. Every public getter delegates to that cached holder.
 * Values such as network type, screen size and locale therefore reflect the moment of the first
 * call and are not refreshed, apart from the few that the holder looks up lazily.
 */
package app.telemetry.device;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import java.util.Locale;


public final class DeviceInfoProvider {
    /**
     * Volatile so that the double-checked creation in getInstance makes a fully constructed
     * provider visible to other threads.
     */
    private static volatile DeviceInfoProvider instance;

    /**
     * Holds the application context rather than the caller's, so the singleton never keeps an
     * Activity alive. The holder reads it for its lazy lookups.
     */
    Context appContext;
    /**
     * Built once by getOrBuildInfo and never reset; volatile for the same double-checked pattern
     * used for the instance.
     */
    private volatile DeviceInfoHolder deviceInfoCache;

    private DeviceInfoProvider(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Collects a fresh snapshot: static Build fields, network transport, display metrics, locale,
     * identifiers from DeviceUtils, carrier, package version, channel, installer and first-use
     * time. If the version or installer lookup fails, the error is printed and those fields keep
     * their defaults (0, null or empty) instead of aborting the build.
     */
    private DeviceInfoHolder buildDeviceInfo(Context context) {
        ConnectivityManager cm;
        NetworkInfo active;
        int type;

        DeviceInfoHolder device = new DeviceInfoHolder(this);

        device.markOsTypeAndroid();
        device.setOsVersion(Build.VERSION.RELEASE);

        // Default when no transport is known, for example when there is no active network or its
        // transport is neither cellular nor Wi-Fi.
        int networkType = 3;
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (cm != null) {
                if (cm.getActiveNetwork() != null) {
                    NetworkCapabilities netCap = cm.getNetworkCapabilities(cm.getActiveNetwork());
                    if (netCap != null) {
                        // Local copies of NetworkCapabilities.TRANSPORT_CELLULAR (0) and
                        // TRANSPORT_WIFI (1). Cellular is checked first, so a network that reports
                        // both transports is recorded as 2.
                        int TRANSPORT_CELLULAR = 0;
                        if (netCap.hasTransport(TRANSPORT_CELLULAR)) {
                            networkType = 2;
                        } else {
                            int TRANSPORT_WIFI = 1;
                            if (netCap.hasTransport(TRANSPORT_WIFI)) {
                                networkType = 1;
                            }
                        }
                    }
                }
            }
        } catch (NoSuchMethodError e) {
            // Reached when the platform lacks getActiveNetwork or getNetworkCapabilities, so the
            // older NetworkInfo type query is used instead. Its constants 0 and 1 map to the same
            // codes as above: mobile to 2 and Wi-Fi to 1.
            e.printStackTrace();
            int CONNECTIVITY_TYPE_MOBILE = 0;
            int CONNECTIVITY_TYPE_WIFI = 1;

            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                active = cm.getActiveNetworkInfo();
                if (active != null) {
                    type = active.getType();
                    if (type == CONNECTIVITY_TYPE_WIFI) {
                        networkType = 1;
                    } else if (type == CONNECTIVITY_TYPE_MOBILE) {
                        networkType = 2;
                    }
                }
            }
        }
        device.setNetworkType(networkType);

        device.setVendor(Build.MANUFACTURER);
        device.setModel(Build.MODEL);
        device.setProduct(Build.PRODUCT);
        device.setFingerprint(Build.FINGERPRINT);
        device.setBrand(Build.BRAND);
        Resources res = context.getResources();
        device.setWidth(res.getDisplayMetrics().widthPixels);
        device.setHeight(res.getDisplayMetrics().heightPixels);
        device.setGaid(DeviceUtils.getAdvertisingId(context));

        // The language comes from the resource configuration locale at build time and is not
        // refreshed later.
        Locale locale = res.getConfiguration().locale;
        device.setLanguageCode(locale.getLanguage());
        String country = DeviceUtils.getCountryCode(context);
        device.setCountryCode(country);
        String uid = DeviceUtils.getUniqueId(context);
        device.setUniqueId(uid);

        device.setPackageName(context.getPackageName());
        // Same permission gate as DeviceInfoHolder.getNetCarrier. Without READ_PHONE_STATE the
        // carrier is stored as empty, which lets the holder retry later.
        int rc = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
        String netCarrier;
        if (rc == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            netCarrier = telephonyManager.getNetworkOperator();
        } else {
            netCarrier = "";
        }
        device.setNetCarrier(netCarrier);
        String id = DeviceUtils.getAndroidIdSafe(context);
        device.setDeviceId(id);
        int userGroupId = DeviceUtils.getRandomBucket(context);
        device.setUserGroupId(userGroupId);

        try {
            // Flags 0 asks only for basic package info. Any failure leaves the version code at 0
            // and the version name null, which MatrixInfoBuilder turns into an empty string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            device.setVersionCode(packageInfo.versionCode);
            device.setVersionName(packageInfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The channel is read from the shared MatrixInfoBuilder.extras map only during this one
        // build. A value must therefore be put under key_channel before the first getter call, or
        // B0 is used.
        String channel = (String) MatrixInfoBuilder.extras.get("key_channel");
        if (channel == null) {
            channel = "B0";
        }
        device.setChannel(channel);
        String installer = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            // API 30 and above use getInstallSourceInfo, and older versions use
            // getInstallerPackageName. Either may yield null, which buildClientInfo replaces with
            // an empty string.
            if (Build.VERSION.SDK_INT >= 30) {
                InstallSourceInfo installSourceInfo = packageManager.getInstallSourceInfo(context.getPackageName());
                installer = installSourceInfo.getInstallingPackageName();

            } else {
                installer = packageManager.getInstallerPackageName(context.getPackageName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        device.setInstaller(installer);
        device.setFirstUseTime(DeviceUtils.getUserFirstOpenTime(context));

        return device;
    }

    public static DeviceInfoProvider getInstance(Context context) {
        // Double-checked locking: the unsynchronized read keeps the common path lock-free, and the
        // second check inside the lock stops two threads from each creating a provider. The
        // context passed on later calls is ignored.
        if (instance == null) {
            synchronized (DeviceInfoProvider.class) {
                if (instance == null) {
                    instance = new DeviceInfoProvider(context);
                }
            }
        }
        return instance;
    }

    private DeviceInfoHolder getOrBuildInfo() {
        // Same double-checked pattern. readDebugMode runs only just before the single build, so it
        // sees the debug state in effect at that moment.
        if (deviceInfoCache == null) {
            synchronized (this) {
                if (deviceInfoCache == null) {
                    DeviceUtils.readDebugMode(appContext);
                    deviceInfoCache = buildDeviceInfo(appContext);
                }
            }
        }
        return deviceInfoCache;
    }

    /**
     * Each getter below goes through getOrBuildInfo, so whichever one is called first pays for the
     * full build.
     */
    public final String getDeviceId() {
        return getOrBuildInfo().getDeviceId();
    }

    public final int getHeight() {
        return getOrBuildInfo().getHeight();
    }

    public final String getGaid() {
        return getOrBuildInfo().getGaid();
    }

    public final String getInstaller() {
        return getOrBuildInfo().getInstaller();
    }

    public final long getFirstUseTime() {
        return getOrBuildInfo().getFirstUseTime();
    }

    public final String getPackageName() {
        return getOrBuildInfo().getPackageName();
    }

    public final String getCountryCode() {
        return getOrBuildInfo().getCountryCode();
    }

    public final String getChannel() {
        return getOrBuildInfo().getChannel();
    }

    public final String getVersionName() {
        return getOrBuildInfo().getVersionName();
    }

    public final int getVersionCode() {
        return getOrBuildInfo().getVersionCode();
    }

    public final String getOsType() {
        return getOrBuildInfo().getOsType();
    }

    public final String getOsVersion() {
        return getOrBuildInfo().getOsVersion();
    }

    public final int getNetworkType() {
        return getOrBuildInfo().getNetworkType();
    }

    public final String getUniqueId() {
        return getOrBuildInfo().getUniqueId();
    }

    public final int getUserGroupId() {
        return getOrBuildInfo().getUserGroupId();
    }

    public final String getNetCarrier() {
        return getOrBuildInfo().getNetCarrier();
    }

    public final String getVendor() {
        return getOrBuildInfo().getVendor();
    }

    public final String getModel() {
        return getOrBuildInfo().getModel();
    }

    public final String getProduct() {
        return getOrBuildInfo().getProduct();
    }

    public final String getBrand() {
        return getOrBuildInfo().getBrand();
    }

    public final String getFingerprint() {
        return getOrBuildInfo().getFingerprint();
    }

    public final int getWidth() {
        return getOrBuildInfo().getWidth();
    }

    public final String getLanguageCode() {
        return getOrBuildInfo().getLanguageCode();
    }
}
