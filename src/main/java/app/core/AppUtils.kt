/*
 * Process-wide helpers: a 500 ms click debounce, a cached check of whether the code runs in the
 * app's main process, a locale test, an asynchronous background-image load, status-bar styling,
 * and recursive conversion of org.json trees into plain Kotlin collections. The image load builds
 * a Coil request here and hands it to ImageLoadCoroutine, which sets the result through
 * BackgroundSetCoroutine on the main thread. The click time and the process name sit in object
 * fields that every caller shares, with no synchronization.
 */
package app.core

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import coil.ImageLoader
import coil.request.ImageRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.util.Locale
import kotlin.math.absoluteValue

object AppUtils {
    /**
     * Elapsed-realtime of the last accepted click; it starts at 0, so the first click passes.
     */
    private var lastClickTime = 0L
    private var processName: String? = null

    fun isClickAllowed(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // absoluteValue makes a backwards clock step count as a gap as well. Example: with the
        // last click accepted at 1000, a call at 1400 gives 400 and is rejected without moving
        // lastClickTime; a call at 1600 passes and records 1600.
        return if ((now - lastClickTime).absoluteValue > 500L) {
            lastClickTime = now
            true
        } else false
    }

    fun isMainProcess(context: Context): Boolean {
        // Computed once and then cached, so later calls skip the lookup.
        if (processName == null) {
            processName = if (Build.VERSION.SDK_INT >= 28) {
                Application.getProcessName()
            } else {
                // Before API 28, reads the first line of /proc/self/cmdline; any failure,
                // including a null line that makes trim throw, falls back to ActivityManager's
                // process list for this pid.
                var customName: String? = null
                try {
                    val reader = BufferedReader(FileReader(File("/proc/self/cmdline")))
                    customName = reader.readLine().trim { it <= ' ' }
                    reader.close()
                } catch (e: Exception) {
                    customName = null
                }
                customName ?: run {
                    val activityManager = context.getSystemService("activity") as ActivityManager
                    val myPid = android.os.Process.myPid()
                    activityManager.runningAppProcesses.find { it.pid == myPid }?.processName
                }
            }
        }
        // True only in the process named after the app package; if every lookup failed,
        // processName is still null and the !! throws.
        return TextUtils.equals(processName!!, "free.proxy.browser.privatbrowser.sites.unblock")
    }

    fun isSpecialLocale(): Boolean {
        return "B1".uppercase(Locale.getDefault()) == "B0"
    }

    fun loadImageInto(layout: LinearLayout, imageUrl: String) {
        val imgLoader = ImageLoader.Builder(layout.context).build()
        val request = ImageRequest.Builder(layout.context).data(imageUrl).build()
        // The coroutine runs on Dispatchers.Default in a new scope of its own; ImageLoadCoroutine
        // switches to Main to set the background.
        CoroutineScope(Dispatchers.Default).launch {
            ImageLoadCoroutine(imgLoader, request, layout).run()
        }
    }

    fun setTransparentStatusBar(activity: Activity?) {
        // A null activity or window is ignored; the flag lets content draw under the status bar,
        // which is then made transparent.
        activity?.window?.let { win ->
            win.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            win.statusBarColor = Color.TRANSPARENT
        }
    }

    /**
     * Recurses into nested arrays and objects and passes other values through unchanged, so
     * [1,{"a":[2]}] becomes [1, {a=[2]}].
     */
    fun JSONArray.toList(): ArrayList<Any> =
        (0 until length()).mapTo(ArrayList()) {
            when (val value = get(it)) {
                is JSONArray -> value.toList()
                is JSONObject -> value.toMap()
                else -> value
            }
        }

    /**
     * LinkedHashMap keeps the keys in the order that keys() yields them.
     */
    fun JSONObject.toMap(): LinkedHashMap<String, Any> =
        keys().asSequence().associateWithTo(LinkedHashMap()) {
            when (val value = get(it)) {
                is JSONObject -> value.toMap()
                is JSONArray -> value.toList()
                else -> value
            }
        }
}
