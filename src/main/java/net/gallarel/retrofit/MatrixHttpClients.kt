/*
 * Builds the OkHttp clients: a shared, lazily created client, plus createClientBuilder for callers
 * that need their own builder. Each builder gets 30-second timeouts, a 10 MiB disk cache in the
 * app cache directory and the certificate pins. It also gets interceptors in a fixed order:
 * ApiHostOverride, then MatrixHeaderInterceptor, then each entry of extraInterceptors.
 */
package net.gallarel.retrofit

import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal object MatrixHttpClients {

    /**
     * The value is lazy, so certificatePinner, assigned later in the initializer, is already set
     * when the builder reads it on first access to client.
     */
    private val clientLazy = lazy { createClientBuilder().build() }

    const val CACHE_VERSION = 0

    private val extraInterceptors = ArrayList<Interceptor>()

    fun createClientBuilder(): OkHttpClient.Builder {
        val cacheDir = File(android.app.ActivityThread.currentApplication().cacheDir, "ok_cache_ok")
        val cache =
            Cache(
                cacheDir,
                1024 * 1024 * 10
            )

        val builder =
            OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .cache(cache)
                .certificatePinner(certificatePinner)
                .addInterceptor(ApiHostOverride())
                .addInterceptor(MatrixHeaderInterceptor())
                .eventListenerFactory(MetricsListenerFactory())

        extraInterceptors.forEach {
            Objects.toString(it)
            builder.addInterceptor(it)
        }
        return builder
    }

    val client get() = clientLazy.value

    private val certificatePinner: CertificatePinner

    init {
        // the pins are installed on every client builder created here
        certificatePinner = CertificatePinner.Builder()
            .add("*.pinned-host.example", "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=")
            .add("*.pinned-host.example", "sha256/GI75anSEdkuHj05mreE0Sd9jE6dVqUIzzXRHHlZBVbI=")
            .build()
    }

}
