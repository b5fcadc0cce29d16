/*
 * Reports a coarse connection label (WIFI, 2G, 3G, 4G, 5G or NULL) and, once per process, writes
 * stored SSID, BSSID and extra key-value data from shared preferences to a file as parcel bytes.
 * It also exposes accessors for the recall singletons and a PageRecord to PageInfo conversion.
 * getNetworkType checks the network-state permission first, then Wi-Fi, and only then falls back
 * to getMobileNetworkType. applyPolicy guards the one-time write with the shared policyWritten
 * flag under a synchronized lock within the process, and with a file lock across processes.
 */
package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Parcel
import android.os.PersistableBundle
import android.telephony.TelephonyManager
import browsing.PageInfo
import browsing.PageRecord
import app.prefs.FileLock2
import org.json.JSONObject
import app.recall2.ActionConfig
import app.recall2.RecallEntityBuilder
import app.recall2.RecallNotifier2
import java.io.File
import java.io.FileOutputStream
import java.util.Collections

object NetworkUtils {

    /**
     * Process-wide flag set before any file work in applyPolicy, so a write that fails is not
     * retried until the process restarts.
     */
    private var policyWritten = false

    @JvmStatic
    fun PageRecord.toPageInfo(): PageInfo = PageInfo(url, title, folder, position)

    @JvmStatic
    fun getRecallNotifier(): RecallNotifier2 = RecallNotifier2.getNotifyHelper().value as RecallNotifier2

    @JvmStatic
    fun getRecallEntityBuilder(): RecallEntityBuilder =
        RecallEntityBuilder.getInstanceLazy().value as RecallEntityBuilder

    @JvmStatic
    fun getActionConfig(action: String): ActionConfig? = ActionConfig.actions()[action] as ActionConfig?

    @JvmStatic
    fun getNetworkType(context: Context): String {
        try {
            // A result other than 0 means the permission is not granted, and the method then
            // returns "NULL" without touching ConnectivityManager.
            if (context.checkPermission(
                    "android.permission.ACCESS_NETWORK_STATE",
                    android.os.Process.myPid(),
                    android.os.Process.myUid()
                ) != 0
            ) {
                return "NULL"
            }
            val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager?
            if (connectivityManager != null) {
                val networkInfo = connectivityManager.getNetworkInfo(1)
                // Wi-Fi takes priority: a connected or connecting Wi-Fi link returns "WIFI" even
                // if mobile data is also up.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting) {
                    return "WIFI"
                }
            }
            return getMobileNetworkType(
                context,
                context.getSystemService("phone") as TelephonyManager?,
                connectivityManager
            )
        } catch (e: Exception) {
            // Any exception from the system services is reported as "NULL" rather than thrown.
            return "NULL"
        }
    }

    // Writes the stored SSID, BSSID and extra policy data once to the "policy_known_extra" file.
    @JvmStatic
    @Synchronized
    fun applyPolicy(context: Context) {
        // The check and the set run under @Synchronized, so two concurrent callers cannot both go
        // on. The flag is set before the exists check, so later calls return at once even when the
        // file was already there.
        if (policyWritten) {
            return
        }
        policyWritten = true
        val file = File(context.filesDir, "policy_known_extra")
        if (file.exists()) {
            return
        }
        val lockFile = File(context.filesDir, "policy_config.lock")
        // The lock file serializes this write with other processes using the same file. It is
        // released only after the catch, so a failed write still frees it.
        val fileLock = FileLock2(lockFile).acquire()

        try {
            val bundle = PersistableBundle()
            val sharedPreferences = context.getSharedPreferences("sp_policy_manager", 4)
            val emptySet = Collections.emptySet<String>()
            bundle.putStringArray(
                "known_ssid",
                sharedPreferences.getStringSet("key_upload_ssid", emptySet)!!.toTypedArray()
            )
            bundle.putStringArray(
                "known_bssid",
                sharedPreferences.getStringSet("key_upload_bssid", emptySet)!!.toTypedArray()
            )

            val extras = PersistableBundle()

            try {
                // A missing key gives a null string, which makes the JSONObject constructor throw;
                // the catch leaves extras empty. Values are read with getString, so non-string
                // JSON values are stored as their string form.
                val json = JSONObject(sharedPreferences.getString("key_known_extras", null))
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    extras.putString(key, json.getString(key))
                }
            } catch (e: Throwable) {
            }

            // These three keys are dropped even when they are present in the stored JSON.
            extras.remove("sysApps")
            extras.remove("userApps")
            extras.remove("emulatorBrand")
            bundle.putPersistableBundle("known_extras", extras)

            val parcel = Parcel.obtain()
            parcel.writePersistableBundle(bundle)

            // The marshalled bytes are a separate array, so the parcel can be recycled before the
            // write.
            val bytes = parcel.marshall()
            parcel.recycle()

            FileOutputStream(file).use { stream ->
                stream.write(bytes)
            }
        } catch (e: Throwable) {
        }

        fileLock.release()
    }

    private fun getMobileNetworkType(
        context: Context,
        telephonyManager: TelephonyManager?,
        connectivityManager: ConnectivityManager?
    ): String {
        var dataNetworkType: Int
        if (telephonyManager != null) {
            // From API 30, dataNetworkType is read only with READ_PHONE_STATE or carrier
            // privileges. Otherwise the method falls back to networkType, and any exception from
            // it becomes 0.
            if (Build.VERSION.SDK_INT >= 30 && (context.checkPermission(
                    "android.permission.READ_PHONE_STATE",
                    android.os.Process.myPid(),
                    android.os.Process.myUid()
                ) == 0 || telephonyManager.hasCarrierPrivileges())
            ) {
                dataNetworkType = telephonyManager.dataNetworkType
            } else {
                dataNetworkType = try {
                    telephonyManager.networkType
                } catch (e: Exception) {
                    0
                }
            }
        } else {
            dataNetworkType = 0
        }
        // A type of 0 is treated as unknown and is replaced by the active network's subtype when
        // there is one.
        if (dataNetworkType == 0 && connectivityManager != null) {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                dataNetworkType = activeNetworkInfo.subtype
            }
        }
        // For example, a type of 13 maps to "4G", and 0 or any unlisted value maps to "NULL".
        return when (dataNetworkType) {
            1, 2, 4, 7, 11 -> "2G"
            3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3G"
            13, 18, 19 -> "4G"
            20 -> "5G"
            else -> "NULL"
        }
    }
}
