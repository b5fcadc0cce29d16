package app.maps

import collections.BaseMutableSet
import java.io.NotSerializableException
import java.io.Serializable

/**
 * A [MutableSet] backed by the keys of an [AnalyticsReporter].
 */
class SetView(private val map: AnalyticsReporter) : BaseMutableSet<Any?>(), Serializable {

    /**
     * Creates an empty mutable set.
     */
    constructor() : this(AnalyticsReporter())

    /**
     * Serialization is refused until the backing map is built. Otherwise a SceneConfig(this, 1) is
     * written in place of the set.
     */
    private fun writeReplace(): Any {
        if (!map.isBuilt()) throw NotSerializableException("The set cannot be serialized while it is being built.")
        return SceneConfig(this, 1)
    }

    override val size: Int
        get() = map.size

    /**
     * Only a non-negative result from addKey counts as a change.
     */
    override fun add(element: Any?): Boolean = map.addKey(element) >= 0

    /**
     * Mutability is checked first, so a read-only set fails even for an empty collection, which
     * would never reach add.
     */
    override fun addAll(elements: Collection<Any?>): Boolean {
        map.checkIsMutable()
        return super.addAll(elements)
    }

    /**Removes all elements from this collection.**/
    override fun clear() {
        map.clear()
    }

    /**Checks whether this set contains the specified element.**/
    override fun contains(element: Any?): Boolean = map.containsKey(element)

    fun compact() {
        map.compact()
    }

    override fun isEmpty(): Boolean = map.isEmpty()

    /**Returns an iterator over the elements of the set.**/
    override fun iterator(): MutableIterator<Any?> = MapIterator(map, 1)

    /**
     * Only a non-negative result from removeKey counts as a removal.
     */
    override fun remove(element: Any?): Boolean = map.removeKey(element) >= 0

    override fun removeAll(elements: Collection<Any?>): Boolean {
        map.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        map.checkIsMutable()
        return super.retainAll(elements)
    }
}
