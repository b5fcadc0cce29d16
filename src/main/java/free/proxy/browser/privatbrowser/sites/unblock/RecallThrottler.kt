/*
 * Spaces out trigger events so that successive callbacks are at least a configured interval apart,
 * except for trigger 2048. The shared LongRef holds the time of the last emit.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import app.intent.TriggerEvent
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import app.prefs.PrefsProvider

internal class RecallThrottler(
    private val app: BrowserApp,
    private val lastEmitTime: Ref.LongRef,
    private val onEmit: (TriggerEvent) -> Unit
) : FlowCollector<TriggerEvent> {
    override suspend fun emit(event: TriggerEvent) {
        val minInterval = PrefsProvider.getInstance(app)
            .getConfig("page_recall")
            .getLong("recall_min_interval", 5000L)
        val diff = abs(System.currentTimeMillis() - lastEmitTime.element)
        // Events with trigger 2048 are passed on without waiting
        if (diff < minInterval && event.trigger != 2048) {
            // Example: with the default 5000 ms and 1200 ms since the last event, this waits 3800
            // ms.
            delay(minInterval - diff)
        }
        lastEmitTime.element = System.currentTimeMillis()
        onEmit(event)
    }
}
