/*
 * Creates one of three objects for the attribution manager, chosen by id. Id 0 gives a shared flow
 * of Adjust attributions, id 1 a Retrofit client for AttributeApi, and any other id the
 * attribute_helper preferences. The return type is Any, so callers must cast the result to the
 * type they expect.
 */
package attribution

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.zenralix.attribute.AttributeApi
import retrofit2.Retrofit
import app.prefs.PrefsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal class LazyProvider
(
        private val manager: AttributionManager,
        private val id: Int
)
        : () -> Any
{
    override fun invoke(): Any
    {
        when (id)
        {
            0 ->
            {
                // With SharingStarted.Lazily, this block runs once, when the first collector
                // subscribes. Replay is 0, so later collectors miss attributions sent before they
                // subscribed. Adjust is configured, lifecycle callbacks are registered, and
                // onResume is reported directly.
                return callbackFlow<AdjustAttribution>
                {
                    // Register for attribution changes and send the current attribution if it is already resolved
                    val adjustConfig = AdjustConfig(
                            manager.application.applicationContext,
                            manager.appToken, AdjustConfig.ENVIRONMENT_PRODUCTION, true)

                    adjustConfig.setLogLevel(LogLevel.SUPRESS)

                    adjustConfig.setOnAttributionChangedListener(AdjustListener(this))

                    Adjust.onCreate(adjustConfig)

                    manager.application.registerActivityLifecycleCallbacks(LifecycleCallbacks(manager, this))

                    Adjust.onResume()

                    // An attribution that is already available is pushed at once, but only when
                    // the current attribute is resolved.
                    if (Adjust.getAttribution() != null && manager.currentAttribute.isResolved())
                    {
                        val attribution: AdjustAttribution = Adjust.getAttribution()

                        trySend(attribution)
                    }

                    // Suspends until the channel closes, so the listener and lifecycle callbacks
                    // can keep sending into it.
                    awaitClose()
                }
                        .shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.Lazily, 0)
            }

            1 ->
            {
                // No converter factory is added, so AttributeApi methods are limited to the types
                // Retrofit handles by default.
                return Retrofit.Builder().baseUrl(manager.baseUrl).build().create(AttributeApi::class.java)
            }

            else ->
            {
                return PrefsProvider.getInstance(manager.context).getPreferences("attribute_helper")
            }
        }
    }
}
