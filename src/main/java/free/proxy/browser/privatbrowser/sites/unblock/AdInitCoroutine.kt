/*
 * Initializes the ad scheduler with a dispatcher that pushes each event into a producer channel,
 * then suspends.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import ads.AdsManager
import com.global.ads.internal.AdScheduler
import app.intent.TriggerEvent
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class AdInitCoroutine(private val app: BrowserApp) {
    suspend fun run(scope: ProducerScope<TriggerEvent>) {
        AdScheduler.init(app, EventDispatcher(app) { scope.trySend(it) })

        AdsManager.should_delete_ad_file(app)

        // Suspending here keeps the channel open until the collector cancels; returning would let
        // the producer close it.
        scope.awaitClose()
    }
}
