/*
 * Collects the trigger flow by wrapping the callback in a CollectorWrapper built with the value 2.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import app.intent.CollectorWrapper
import app.intent.TriggerEvent
import kotlinx.coroutines.flow.Flow

internal class RecallFlowCollector(
    private val flow: Flow<TriggerEvent>,
    private val onEvent: (TriggerEvent) -> Unit
) {
    suspend fun collect() {
        flow.collect(CollectorWrapper(onEvent, 2))
    }
}
