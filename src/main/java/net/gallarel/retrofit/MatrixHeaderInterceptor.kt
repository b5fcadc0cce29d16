/*
 * Adds protobuf-oriented default headers to requests that Retrofit created, recognised by their
 * Invocation tag, while requests built directly on OkHttp pass through untouched. A header is
 * added only when the request has none of that name, so headers set per method through Retrofit
 * take precedence.
 */
package net.gallarel.retrofit

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

internal class MatrixHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var original: Request = chain.request()
        val headers = original.headers.names()
        if (original.tag(Invocation::class.java) == null) {
            return chain.proceed(original)
        }

        val builder = original.newBuilder()
        val contentType = builder
        if (!headers.contains("Content-Type"))
            contentType.addHeader("Content-Type", "application/x-protobuf")
        if (!headers.contains("Accept"))
            contentType.addHeader("Accept", "application/x-protobuf")
        if (!headers.contains("Connection"))
            contentType.addHeader("Connection", "Keep-Alive")
        if (!headers.contains("Charset"))
            contentType.addHeader("Charset", "UTF-8")
        if (!headers.contains("ContentEncoding"))
            contentType.addHeader("ContentEncoding", "gzip")
        if (!headers.contains("User-Agent")){
            val agent =
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_12_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/55.0.2883.95 Safari/537.36"
            contentType.addHeader("User-Agent", agent)
        }

        // The request is rebuilt after all additions, because proceeding with the old request
        // would drop them.
        original = builder.build()

        return chain.proceed(original)
    }
}
