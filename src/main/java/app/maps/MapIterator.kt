/*
 * Yields entries, keys or values of an ArrayMap through the inherited cursor, recording each
 * returned slot in lastIndex and then moving on to the next occupied slot.
 */
package app.maps

class MapIterator<K, V>(
    map: ArrayMap<K, V>,
    private val kind: Int
) : BaseMapIterator<K, V>(map), MutableIterator<Any?> {

    // kind 0 yields entries, 1 yields keys, anything else yields values
    override fun next(): Any? {
        if (position >= map.length()) {
            throw NoSuchElementException()
        }
        lastIndex = position
        position++
        val result = if (kind == 0) MapEntry(map, lastIndex) else if (kind == 1) map.keys[lastIndex] else map.values!![lastIndex]
        advance()
        return result
    }

}
