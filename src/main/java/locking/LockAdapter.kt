package locking

import java.util.concurrent.locks.Lock

/**
 * Implements [EventLogger] by delegating to the given [Lock].
 */
open class LockAdapter(private val lock: Lock): EventLogger {

    override fun lock() {
        lock.lock()
    }

    /**
     * Declared final, so subclasses may override lock() but not unlock().
     */
    final override fun unlock() {
        lock.unlock()
    }
}
