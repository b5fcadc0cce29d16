package net.gallarel.retrofit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The setting that points the app's API hosts at another server: when the system property
 * "unblock.api.base" holds a base URL (e.g. http://127.0.0.1:8080), requests to the code's
 * placeholder hosts (*.example) go to that scheme, host and port instead, path and query kept.
 * Without the property nothing changes.
 */
internal class ApiHostOverride : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = System.getProperty(PROPERTY)
        if (base.isNullOrEmpty() || !request.url.host.endsWith(".example")) {
            return chain.proceed(request)
        }
        val target = base.toHttpUrl()
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "unblock.api.base"
    }
}
