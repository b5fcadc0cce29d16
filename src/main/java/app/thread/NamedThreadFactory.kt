/*
 * Delegates thread creation to the default factory and renames each new thread to the given name,
 * "-th-" and a counter.
 */
package app.thread

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val name: String) : ThreadFactory {
    private val threadFactory: ThreadFactory = Executors.defaultThreadFactory()
    /**
     * incrementAndGet starts numbering at 1 and gives concurrent callers distinct numbers, e.g.
     * "io-th-1", "io-th-2".
     */
    private val atomicInteger: AtomicInteger = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        val thread = threadFactory.newThread(r)
        thread.setName(name + "-th-" + atomicInteger.incrementAndGet())
        return thread
    }
}
