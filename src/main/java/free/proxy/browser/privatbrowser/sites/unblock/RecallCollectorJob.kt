/*
 * Collects the trigger flow through a RecallThrottler whose new last-emit time starts at zero, so
 * the first event is normally not delayed.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import app.intent.TriggerEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow

internal class RecallCollectorJob(
    private val flow: Flow<TriggerEvent>,
    private val app: BrowserApp,
    private val onEvent: (TriggerEvent) -> Unit
) {
    suspend fun collect() {
        flow.collect(RecallThrottler(app, Ref.LongRef(), onEvent))
    }
}
