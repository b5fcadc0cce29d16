/*
 * Read-only property delegate that returns the entry at its fixed index from the owner's values.
 */
package app.props

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import o9.d_2

class IndexedValueDelegate(holder: d_2, private val index: Int) : ReadOnlyProperty<IndexedValueOwner, Any?> {
    override fun getValue(thisRef: IndexedValueOwner, property: KProperty<*>): Any? {
        return thisRef.values[index]
    }
}
