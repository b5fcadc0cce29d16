/*
 * Hands out default-config objects, RxJava schedulers or a CacheControl according to providerId.
 * Each get() builds a new instance, so ids 1 and 3 each create a fresh single-thread executor per
 * call. Id 5 uses the Android main thread, and id 6 falls into the pooled executor branch.
 */
package app.di

import javax.inject.Provider
import defaults.DefaultConfig
import defaults.DefaultOptions
import defaults.DefaultSettings
import defaults.DefaultValues
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.CacheControl
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MiscProvider(private val module: BrowserModule, val providerId: Int) :
    Provider<Any?> {

    fun provideScheduler(): Scheduler =
        when (providerId) {
            1 -> Schedulers.from(Executors.newSingleThreadExecutor())
            3 -> Schedulers.from(Executors.newSingleThreadExecutor())
            5 -> AndroidSchedulers.mainThread()
            else -> {
                // Pool of up to four threads with no core threads; idle threads end after 60
                // seconds.
                val service = ThreadPoolExecutor(0, 4, 60L, TimeUnit.SECONDS,
                    LinkedBlockingDeque()
                )
                Schedulers.from(service)
            }
        }

    override fun get(): Any? {
        return when (providerId) {
            0 -> DefaultConfig()
            1, 3, 5, 6 -> provideScheduler()
            2 -> DefaultSettings()
            4 -> DefaultOptions()
            // Id 7 allows cached responses up to one day stale.
            7 -> CacheControl.Builder().maxStale(1, TimeUnit.DAYS).build()
            else -> DefaultValues()
        }
    }
}
