/*
 * Shared cursor for ArrayMap iterators: position skips slots whose hash is negative, and lastIndex
 * keeps the slot last returned so remove() can delete it.
 */
package app.maps

abstract class BaseMapIterator<K, V>(protected val map: ArrayMap<K, V>) {
    protected var position = 0
    protected var lastIndex = -1

    init {
        advance()
    }

    protected fun advance() {
        while (position < map.length()) {
            if (map.hashes[position] >= 0) {
                break
            }
            position++
        }
    }

    operator fun hasNext(): Boolean {
        return position < map.length()
    }

    fun remove() {
        if (lastIndex == -1) {
            throw IllegalStateException("Call next() before removing element from the iterator.")
        }
        map.checkIsMutable()
        // Resetting to -1 makes a second remove() without another next() call throw.
        map.removeAt(lastIndex)
        lastIndex = -1
    }
}
