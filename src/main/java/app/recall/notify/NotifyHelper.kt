package app.recall.notify

import java.util.Collections

/**
 * Registry of the recall notification ids still showing; dismissals and trims remove them.
 */
class NotifyHelper {
    private val ids: MutableSet<Int> = Collections.synchronizedSet(LinkedHashSet())

    fun add(id: Int) {
        ids.add(id)
    }

    fun remove(id: Int) {
        ids.remove(id)
    }

    fun contains(id: Int): Boolean = ids.contains(id)

    companion object {
        private val lazyInstance = lazy { NotifyHelper() }

        @JvmStatic
        fun getLazyInstance(): Lazy<NotifyHelper> = lazyInstance
    }
}
