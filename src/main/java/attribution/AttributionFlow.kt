/*
 * Flow step that passes each Adjust attribution through the manager's resolve call and forwards
 * the result, which may be null, to the upstream collector.
 */
package attribution

import com.adjust.sdk.AdjustAttribution
import java.util.Objects
import kotlinx.coroutines.flow.FlowCollector

internal class AttributionFlow (
        private val upstream: FlowCollector<Any?>,
        private val manager: AttributionManager
) : FlowCollector<AdjustAttribution>
{
    override suspend fun emit(value: AdjustAttribution)
    {
        Objects.toString(value)

        val helper = manager.resolve(value)

        upstream.emit(helper)
    }
}
