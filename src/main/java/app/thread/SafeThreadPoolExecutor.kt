/*
 * Thread pool that catches OutOfMemoryError while a task is handed over. execute then drops the
 * task, the submit overrides return an already completed future whose result is null, and the
 * fallback overloads first run the fallback on the calling thread. Other exceptions, such as
 * RejectedExecutionException, still propagate.
 */
package app.thread

import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class SafeThreadPoolExecutor : ThreadPoolExecutor {
    constructor(
        corePoolSize: Int,
        maximumPoolSize: Int,
        keepAliveTime: Long,
        timeUnit: TimeUnit,
        queue: BlockingQueue<Runnable>,
        threadFactory: ThreadFactory?
    ) : super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, queue, threadFactory)

    init {
        // Lets idle core threads end after keepAliveTime too, so an unused pool can shrink to no
        // threads; ThreadPoolExecutor rejects this with IllegalArgumentException if keepAliveTime
        // is zero.
        allowCoreThreadTimeOut(true)
    }

    override fun execute(runnable: Runnable) {
        try {
            super.execute(runnable)
        } catch (e: OutOfMemoryError) {
        }
    }

    override fun submit(runnable: Runnable): Future<*> {
        return try {
            super.submit(runnable)
        } catch (e: OutOfMemoryError) {
            // Returns a completed future instead of throwing.
            CompletableFuture.completedFuture(null)
        }
    }

    fun execute(r: Runnable, fallback: Runnable?) {
        try {
            super.execute(r)
        } catch (e: OutOfMemoryError) {
            fallback?.run()
        }
    }

    /**
     * On failure the caller gets null, not the given result.
     */
    override fun <T> submit(task: Runnable, result: T): Future<T> {
        return try {
            super.submit(task, result)
        } catch (e: OutOfMemoryError) {
            CompletableFuture.completedFuture(null)
        }
    }

    fun submit(r: Runnable, fallback: Runnable?): Future<*> {
        return try {
            super.submit(r)
        } catch (e: OutOfMemoryError) {
            fallback?.run()
            CompletableFuture.completedFuture(null)
        }
    }

    /**
     * Callers of get() on the returned future must handle null even when T is non-null.
     */
    override fun <T> submit(callable: Callable<T>): Future<T> {
        return try {
            super.submit(callable)
        } catch (e: OutOfMemoryError) {
            CompletableFuture.completedFuture(null)
        }
    }
}
