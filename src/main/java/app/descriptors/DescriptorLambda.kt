/*
 * Wraps three operations behind one ItemCallback, chosen by the integer type fixed at
 * construction; deserializer is cast to whatever receiver the chosen operation needs.
 */
package app.descriptors

import callbacks.ItemCallback
import module.descriptors.ClassDescriptor
import types.SimpleType

internal class DescriptorLambda(val deserializer: Any, val type: Int) : ItemCallback<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        when(type) {
            // Yields true only for descriptors that are not reified; a non-ClassDescriptor input
            // throws a ClassCastException.
            0 -> return !(input as ClassDescriptor).isReified()
            1 -> return TabsAdapter.resolve(deserializer as TabsAdapter, input as SimpleType)
            else -> {
                val owner = deserializer as PrefsChangeListener
                return owner.descriptor.typeFactory.invoke() as SimpleType
            }
        }
    }
}
