package free.proxy.browser.privatbrowser.sites.unblock.recall.ads.inner

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.global.ads.internal.AdScheduler
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J39: leaving the app (with some history, not incognito) schedules the return-to-app alert. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class BackHomeObserverTest {
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp

    @Test
    fun leavingTheAppSchedulesTheReturnAlert() {
        val scenes = ArrayList<String>()
        AdScheduler.init(app, object : AdScheduler.EventCallback {
            override fun dispatchEvent(scene: String, trigger: Int, extras: Bundle?, config: JSONObject?): Boolean {
                scenes.add(scene); return false
            }
            override fun postEvent(scene: String, trigger: Int, extras: Bundle?) {}
        })
        val observer = BackHomeObserver()
        observer.historyEntries.record("Example", "https://example.org/")

        observer.onStop(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Return_To_Return_Alert"), scenes)
    }

    @Test
    fun noHistoryNoAlert() {
        val scenes = ArrayList<String>()
        AdScheduler.init(app, object : AdScheduler.EventCallback {
            override fun dispatchEvent(scene: String, trigger: Int, extras: Bundle?, config: JSONObject?): Boolean {
                scenes.add(scene); return false
            }
            override fun postEvent(scene: String, trigger: Int, extras: Bundle?) {}
        })
        BackHomeObserver().onStop(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scenes.isEmpty())
    }
}
