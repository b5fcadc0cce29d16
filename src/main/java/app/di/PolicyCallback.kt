package app.di

import android.content.Context
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp client that ServiceProvider's cached Single emits (HostsRepository takes it as
 * Single<OkHttpClient>). Mode 1: a client with its own "hosts_cache"; mode 0: a client whose
 * responses may be cached for a day ([CacheHeaderInterceptor]).
 */
class PolicyCallback(
    private val context: Context,
    private val module: BrowserModule,
    private val mode: Int
) : Callable<OkHttpClient> {

    override fun call(): OkHttpClient =
        if (mode == 1) {
            OkHttpClient.Builder()
                .cache(Cache(File(context.cacheDir, "hosts_cache"), 5L * 1024 * 1024))
                .build()
        } else {
            OkHttpClient.Builder()
                .cache(Cache(File(context.cacheDir, "suggestion_responses"), 1024L * 1024))
                .addNetworkInterceptor(CacheHeaderInterceptor(TimeUnit.DAYS.toSeconds(1)))
                .build()
        }

    companion object {
        const val TAG = "PolicyCallback"
    }
}
