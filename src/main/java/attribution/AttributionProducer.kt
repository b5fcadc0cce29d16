package attribution

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/** Adjust's attributions, each resolved by the manager (AttributionFlow), as a flow of attributes. */
internal class AttributionProducer(
    private val scope: CoroutineScope,
    private val manager: AttributionManager
) : Flow<AttributeHelper?> by flow({
    @Suppress("UNCHECKED_CAST")
    manager.attributionFlow.collect(AttributionFlow(this as FlowCollector<Any?>, manager))
})
