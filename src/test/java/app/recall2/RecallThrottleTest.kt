/*
 * Writes a 400 ms interval with recallSettings, builds a RecallThrottler whose callback records
 * the time of each trigger it passes on, then emits three triggers and measures the gaps between
 * them.
 */
package app.recall2

import app.intent.TriggerEvent
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.RecallThrottler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.jvm.internal.Ref

/** Recall triggers are spaced by recall_min_interval; trigger 2048 is passed on at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class RecallThrottleTest {
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp

    @Test
    fun secondTriggerWaitsForTheMinimumInterval() = runBlocking {
        RecallTestSupport.recallSettings(app, "recall_min_interval" to 400L)
        val times = ArrayList<Long>()
        // Each recorded timestamp marks one trigger passed on, so the gap between two entries is
        // the wait the throttler imposed.
        val throttler = RecallThrottler(app, Ref.LongRef()) { times.add(System.currentTimeMillis()) }

        throttler.emit(TriggerEvent("\$Return_To_Return_Alert\$", 1, null))
        throttler.emit(TriggerEvent("\$Return_To_Return_Alert\$", 1, null))
        // The bound is 50 ms under the 400 ms interval, so the second trigger must have been held
        // close to the full interval.
        assertTrue(times[1] - times[0] >= 350)

        // 2048 does not wait.
        val before = System.currentTimeMillis()
        throttler.emit(TriggerEvent("\$Return_To_Return_Alert\$", 2048, null))
        // If 2048 were held like the others, it would wait about 400 ms after the second emit;
        // finishing in under 300 ms shows it was passed on at once.
        assertTrue(System.currentTimeMillis() - before < 300)
        assertEquals(3, times.size)
    }
}
