/*
 * Terminal collector of the attribution flow. It ignores null values. Only when a value differs
 * from the manager's current attribute does it store that value, publish it and, if an attribution
 * cache exists, log it.
 */
package attribution

import app.maps.logAttribution
import kotlinx.coroutines.flow.FlowCollector

internal class AttributionEmitter (
        private val manager: AttributionManager
) : FlowCollector<AttributeHelper?>
{
    override suspend fun emit(value: AttributeHelper?)
    {
        if (value == null)
        {
            return
        }

        if (manager.currentAttribute != value)
        {
            manager.currentAttribute = value

            manager.publish(manager.currentAttribute)

            if (manager.attributionCache != null)
            {
                logAttribution(manager.currentAttribute)
            }
        }
    }
}
