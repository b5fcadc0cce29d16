package app.intent

import kotlinx.coroutines.flow.FlowCollector

// 0: forwards events whose trigger is 2048, 1: forwards all other events,
// anything else: hands each event to a callback.
class CollectorWrapper(val delegate: Any, val i: Int) : FlowCollector<Any?> {

    /**
     * Every value must be a TriggerEvent, or a ClassCastException is thrown. Modes 0 and 1 split
     * events on trigger 2048, so between them each event passes exactly once.
     */
    override suspend fun emit(value: Any?) {
        when (i) {
            0 -> run {
                val event = value as TriggerEvent
                if (event.trigger == 2048) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            1 -> run {
                val event = value as TriggerEvent
                if (event.trigger != 2048) {
                    (delegate as FlowCollector<Any?>).emit(value)
                }
            }
            else -> run {
                val node =  delegate as (TriggerEvent) -> Unit
                node(value as TriggerEvent)
            }
        }
    }
}
