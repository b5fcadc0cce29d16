/*
 * Replaces the cache-control header on every response so it may be cached and served stale for
 * maxAgeSeconds; for example, 60 gives "max-age=60, max-stale=60".
 */
package app.di

import okhttp3.Interceptor
import okhttp3.Response

class CacheHeaderInterceptor(val maxAgeSeconds: Long) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return response.newBuilder()
            .header("cache-control", "max-age=$maxAgeSeconds, max-stale=$maxAgeSeconds")
            .build()
    }
}
