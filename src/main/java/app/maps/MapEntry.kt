/*
 * Presents one ArrayMap slot as a live mutable entry: key and value are read from the map on each
 * access, and setValue writes through to the map.
 */
package app.maps

class MapEntry<K, V>(
    private val map: ArrayMap<K, V>,
    private val index: Int
) : MutableMap.MutableEntry<K, V> {
    override val key: K
        get() = map.keys[index]

    override val value: V
        get() = map.values!![index]

    override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *> && other.key == key && other.value == value
    }

    /**
     * Follows the Map.Entry hash rule, so a null key with a null value hashes to 0 xor 0 = 0.
     */
    override fun hashCode(): Int {
        return (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)
    }

    override fun setValue(newValue: V): V {
        map.checkIsMutable()
        val values = map.valuesForWrite
        val result = values[index]
        values[index] = newValue
        return result
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
