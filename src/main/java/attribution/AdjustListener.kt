/*
 * Passes Adjust attribution-change callbacks into a coroutine producer channel.
 */
package attribution

import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import kotlinx.coroutines.channels.ProducerScope

internal class AdjustListener (private val producer: ProducerScope<AdjustAttribution>) : OnAttributionChangedListener
{
    override fun onAttributionChanged(adjustAttribution: AdjustAttribution)
    {
        // trySend never suspends, so if the channel is closed or full, this attribution is dropped
        // silently.
        producer.trySend(adjustAttribution)
    }
}
