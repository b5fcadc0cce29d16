/*
 * Collects device and install identifiers for telemetry and offers a few screen and thread
 * helpers, all as static methods on one singleton. init stores the application context and must
 * run first, because getAppContext and initFirstOpenTime read what it sets. The unique id and user
 * first-open time come from loadPrefs, which runs at most once under a class-level monitor. It
 * reads or builds a small binary file while holding a lock file, and falls back to older
 * preference stores before generating new values. Install, update and UI first-open times are
 * cached in fields where 0 means not yet known, so a failed lookup is retried on the next call.
 */
package app.telemetry.device

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.prefs.FileLock2
import app.prefs.LockHandle
import app.prefs.PreferenceEditor
import app.prefs.ProtoPreferences
import app.prefs.PrefsProvider
import crypto.Base64Codec
import crypto.Cipher
import advertising.AdIdProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

object DeviceUtils {
    /**
     * Set by init; initFirstOpenTime reads it when prefs has not been created yet.
     */
    internal var application: Context? = null

    /**
     * Lateinit, so getAppContext throws UninitializedPropertyAccessException if init has not run.
     */
    @Volatile
    private lateinit var appContext: Context
    /**
     * Cached package-manager timestamps; 0 is the "not fetched" sentinel, so a failed lookup
     * leaves 0 and is retried on the next call.
     */
    private var firstInstallTime: Long = 0
    private var lastUpdateTime: Long = 0
    /**
     * Filled only by loadPrefs, either from the pref file or from the legacy fallbacks.
     */
    private var userFirstOpenTime: Long = 0
    private var firstOpenUiTime: Long = 0

    /**
     * Volatile so the unsynchronized first check in loadPrefs sees the write made inside the
     * synchronized block.
     */
    @Volatile
    private var prefsLoaded: Boolean = false
    private var prefs: ProtoPreferences? = null
    /**
     * Null until loadPrefs runs; stays null if loadPrefs fails before assigning it, and
     * getRandomBucket then throws on its !! dereference.
     */
    private var uniqueId: String? = null

    @JvmStatic
    fun init(context: Context) {
        // The application context is stored rather than the passed one, and the cast below relies
        // on it being the Application object.
        application = context.applicationContext
        DeviceUtils.appContext = application!!.applicationContext
        // Records a fixed channel entry in MatrixInfoBuilder.extras.
        MatrixInfoBuilder.extras.put("key_channel", "B1")
        (application as Application).registerActivityLifecycleCallbacks(ActivityCallbacks())
    }

    @JvmStatic
    fun encrypt(byteArray: ByteArray?): ByteArray {
        // The key is rebuilt on every call from the hex text of the raw bit pattern of a fixed
        // double constant, so encrypt and decrypt always share it.
        val result = Cipher()
        result.setKey(Cipher.fromHex(java.lang.Long.toHexString(677398.89548.toBits())))
        // Ciphertext is Base64-encoded, so decrypt must Base64-decode before decrypting, in the
        // reverse order.
        return Base64Codec.encode(result.encrypt(byteArray))
    }

    @JvmStatic
    fun decrypt(byArray: ByteArray?): ByteArray {
        val result = Cipher()
        result.setKey(Cipher.fromHex(java.lang.Long.toHexString(677398.89548.toBits())))
        return result.decrypt(Base64Codec.decode(byArray))
    }

    @JvmStatic
    fun readDebugMode(context: Context) {
        // loadPrefs is required first because prefs is null until it runs.
        loadPrefs(context)
        prefs!!.getBoolean("is_debug_mode", false)
    }

    @JvmStatic
    fun checkBackgroundThread() {
        // Compares loopers, so any thread without the main looper passes, including threads with
        // no looper at all.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw IllegalArgumentException("YOu must call this method on a background thread")
        }
    }

    @JvmStatic
    fun setDebugMode(context: Context, enabled: Boolean) {
        loadPrefs(context)
        // Writes go through a PreferenceEditor: the value is queued, then apply commits the batch.
        val result = PreferenceEditor(prefs!!)
        result.queueBoolean("is_debug_mode", enabled)
        result.apply()
    }

    // 9216 = layout fullscreen + light status bar, 1280 = layout fullscreen + layout stable
    @JvmStatic
    fun setFullScreen(activity: Activity, lightStatusBar: Boolean) {
        try {
            val decorView = activity.window.decorView
            if (lightStatusBar) {
                decorView.systemUiVisibility = 9216
            } else {
                decorView.systemUiVisibility = 1280
            }
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    fun getAndroidId(context: Context): String? {
        // Tries three sources in turn and moves on only while the result is still null or empty;
        // the return value can still be null or empty if all three fail.
        var result: String? = ""
        try {
            result = Settings.Secure.getString(context.contentResolver, "android_id")
        } catch (e: Exception) {
        }
        if (TextUtils.isEmpty(result)) {
            try {
                result =
                    Settings.System.getString(context.contentResolver, "android_id")
            } catch (e: Exception) {
            }
        }
        if (result == null || result.length == 0) {
            try {
                // Last resort reads Build.SERIAL by reflection; any failure leaves the result as
                // it was.
                val declaredField = Build::class.java.getDeclaredField("SERIAL")
                declaredField.isAccessible = true
                result = declaredField[null] as String?
            } catch (e: Exception) {
            }
        }
        return result
    }

    @JvmStatic
    fun getAndroidIdSafe(context: Context): String? {
        val androidId = getAndroidId(context)
        // Maps both null and empty to "", so callers never receive null.
        return if (TextUtils.isEmpty(androidId)) "" else androidId
    }

    @JvmStatic
    fun getAppContext(): Context {
        return appContext
    }

    @JvmStatic
    fun getUniqueId(context: Context): String? {
        loadPrefs(context)
        return uniqueId
    }

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        // False for null, finishing or destroyed activities.
        return !(activity == null || activity.isFinishing || activity.isDestroyed)
    }

    @JvmStatic
    fun getRandomBucket(context: Context): Int {
        val storedId = Settings.System.getString(
            context.contentResolver,
            context.packageName + ".random_id"
        )
        var randomId = storedId
        if (TextUtils.isEmpty(randomId)) {
            loadPrefs(context)
            randomId = uniqueId
            try {
                Settings.System.putString(
                    context.contentResolver,
                    context.packageName + ".random_id", randomId
                )
            } catch (e: Throwable) {
            }
        }
        return Math.abs(randomId!!.hashCode()) % 100
    }

    @JvmStatic
    fun getCountryCode(context: Context): String? {
        // Prefers the network country, then the SIM country, then the device locale's country; the
        // result may still be empty.
        val systemService = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        var countryCode: String? = null
        if (systemService != null) {
            countryCode = systemService.networkCountryIso
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = systemService.simCountryIso
            }
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = context.resources.configuration.locale.country
        }
        return countryCode
    }

    @JvmStatic
    fun getAdvertisingId(context: Context): String {
        // Throws on the main thread; any failure of the provider is logged and reported as "".
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            throw IllegalStateException("You can not get advertise ID on main thread!")
        }
        var result: String
        try {
            result = AdIdProvider.getAdvertisingId(context)
        } catch (e: Exception) {
            e.printStackTrace()
            result = ""
        }
        return result
    }

    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        var result = 0
        if (context == null) {
            return result
        }
        val resources: Resources = context.resources
        // Looks up the platform dimen by name; when it is missing or resolves to 0, 25dp is used
        // instead.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return if (result == 0) {
            dpToPx(25, context)
        } else {
            result
        }
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 25dp at density 2.75 gives
        // 68.75 + 0.5 = 69.25, so 69.
        return (dp.toFloat() * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getFirstInstallTime(context: Context): Long {
        // Each lookup is done once and cached; if getPackageInfo throws, the field stays 0 and the
        // next call tries again.
        if (firstInstallTime == 0L) {
            val pm = context.packageManager
            try {
                firstInstallTime = pm.getPackageInfo(
                    context.packageName,
                    0
                ).firstInstallTime
            } catch (e: Exception) {
            }
        }
        return firstInstallTime
    }

    @JvmStatic
    fun getLastUpdateTime(context: Context): Long {
        if (lastUpdateTime == 0L) {
            val pm = context.packageManager
            try {
                lastUpdateTime = pm.getPackageInfo(
                    context.packageName,
                    0
                ).lastUpdateTime
            } catch (e: Exception) {
            }
        }
        return lastUpdateTime
    }

    @JvmStatic
    fun getUserFirstOpenTime(context: Context): Long {
        loadPrefs(context)
        return userFirstOpenTime
    }

    @JvmStatic
    fun getFirstOpenUiTime(): Long {
        // Precondition: prefs must already exist, from loadPrefs or initFirstOpenTime, or the !!
        // throws.
        if (firstOpenUiTime == 0L) {
            firstOpenUiTime = prefs!!.getLong("first_open_ui_time", 0L)
        }
        return firstOpenUiTime
    }

    @JvmStatic
    internal fun initFirstOpenTime() {
        // On first run ever no stored value exists, so the current time is recorded and persisted;
        // later runs load the stored value instead. Depends on init having set application when
        // prefs is still null.
        if (firstOpenUiTime == 0L) {
            if (prefs == null) {
                prefs = PrefsProvider.getInstance(application).getPreferences("matrix")
            }
            firstOpenUiTime = prefs!!.getLong("first_open_ui_time", 0L)
            if (firstOpenUiTime == 0L) {
                firstOpenUiTime = System.currentTimeMillis()
                val result = PreferenceEditor(prefs!!)
                result.queueLong("first_open_ui_time", firstOpenUiTime)
                result.apply()
            }
        }
    }

    // File layout: little-endian first open time (8 bytes) followed by the unique id bytes
    private fun readPrefFile(file: File) {
        // The whole file is read into one buffer. A file shorter than 8 bytes makes the long read
        // throw, and loadPrefs handles that by deleting the file.
        val buffer = ByteBuffer.allocate(file.length().toInt())
        val fileInputStream = FileInputStream(file)
        fileInputStream.read(buffer.array())
        fileInputStream.close()
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        // The byte order must be set before reading the long, to match the little-endian order
        // used when writing.
        userFirstOpenTime = buffer.long
        uniqueId = String(buffer.array(), 8, buffer.capacity() - 8)
    }

    // Loads the unique id and first open time once, migrating legacy values and
    // persisting them to the pref file while holding the lock file
    private fun loadPrefs(context: Context) {
        // Double-checked locking: the cheap volatile check skips the monitor once loading has
        // completed.
        if (!prefsLoaded) {
            synchronized(DeviceUtils::class.java) {
                if (!prefsLoaded) {
                    try {
                        // Snapshot of all entries, taken before the lock, later used to test which
                        // legacy keys exist.
                        prefs = PrefsProvider.getInstance(context).getPreferences("matrix")
                        val all = prefs!!.all
                        val lockFile = context.getFileStreamPath("matrix_pref.lock")
                        try {
                            // Creation failures are ignored; an existing lock file is reused.
                            lockFile.createNewFile()
                        } catch (e: Throwable) {
                        }
                        val prefFile = context.getFileStreamPath("matrix_pref")
                        // Held while the pref file is read, validated and possibly rewritten, so
                        // only one holder of this lock builds or replaces it at a time.
                        val lock: LockHandle = FileLock2(lockFile).lock()
                        if (prefFile.exists()) {
                            try {
                                readPrefFile(prefFile)
                            } catch (e: Throwable) {
                                // A corrupt or unreadable file is discarded and both values reset,
                                // which forces the rebuild below.
                                prefFile.delete()
                                uniqueId = null
                                userFirstOpenTime = 0L
                            }
                        }
                        // A rebuild is needed when either value is missing, so one bad half causes
                        // both to be regenerated from the fallbacks.
                        if (uniqueId == null || userFirstOpenTime == 0L) {
                            val map = all as HashMap<String, *>
                            // Id sources in order: the current prefs, then the legacy shared
                            // preferences opened with mode 4 (MODE_MULTI_PROCESS), then a fresh
                            // random UUID.
                            if (map.containsKey("lbe_unique_id")) {
                                uniqueId = prefs!!.getString("lbe_unique_id", null)
                            } else {
                                val legacyPrefs = context.applicationContext
                                    .getSharedPreferences("matrix_preference", 4)
                                if (legacyPrefs.contains("lbe_unique_id")) {
                                    uniqueId = legacyPrefs.getString("lbe_unique_id", "")
                                }
                            }
                            if (TextUtils.isEmpty(uniqueId)) {
                                uniqueId = UUID.randomUUID().toString()
                            }
                            // First-open time comes from the current prefs, then the
                            // "configuration" shared preferences, and otherwise is set to now.
                            if (map.containsKey("user_first_open_time")) {
                                userFirstOpenTime = prefs!!.getLong("user_first_open_time", 0L)
                            } else {
                                userFirstOpenTime = context.getSharedPreferences("configuration", 4)
                                    .getLong("user_first_open_time", 0L)
                            }
                            if (userFirstOpenTime == 0L) {
                                userFirstOpenTime = System.currentTimeMillis()
                            }
                            try {
                                val bytes = uniqueId!!.toByteArray()
                                // Layout matches readPrefFile: 8-byte time, then the id bytes. A
                                // 36-character UUID gives a 44-byte file.
                                val buffer = ByteBuffer.allocate(bytes.size + 8)
                                buffer.order(ByteOrder.LITTLE_ENDIAN)
                                buffer.putLong(userFirstOpenTime)
                                buffer.put(bytes)
                                val fileOutputStream = FileOutputStream(prefFile)
                                fileOutputStream.use { it.write(buffer.array()) }
                            } catch (e: Throwable) {
                            }
                        }
                        // Released on the normal path only after the file is settled; the
                        // debug-flag migration below runs outside the lock.
                        lock.release()
                        val migratedKeys = ArrayList<String>()
                        val legacyPrefs = context.applicationContext
                            .getSharedPreferences("matrix_preference", 4)
                        val currentPrefs = prefs!!
                        // is_debug_mode is copied from the legacy store only when the current
                        // prefs lack it, so an existing value is never overwritten.
                        if (legacyPrefs.contains("is_debug_mode") && !currentPrefs.contains("is_debug_mode")) {
                            migratedKeys.add("is_debug_mode")
                        }
                        if (!migratedKeys.isEmpty()) {
                            val editor = PreferenceEditor(prefs!!)
                            for (key in migratedKeys) {
                                editor.queueBoolean(key, legacyPrefs.getBoolean(key, false))
                            }
                            editor.apply()
                        }
                    } finally {
                        // Set even when loading throws, so a failure is not retried and the fields
                        // keep whatever values they reached.
                        prefsLoaded = true
                    }
                }
            }
        }
    }
}
