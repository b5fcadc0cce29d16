/*
 * Builds requests for a URL with an Accept-Charset header from the given encoding, so every
 * request from one factory shares the CacheControl passed at construction.
 */
package app.di

import okhttp3.CacheControl
import okhttp3.HttpUrl
import okhttp3.Request
import request.RequestFactory

class CacheRequestFactory internal constructor(private val cacheControl: CacheControl) : RequestFactory {

    override fun buildRequest(httpUrl: HttpUrl, encoding: String): Request =
        Request.Builder().url(httpUrl)
            .addHeader("Accept-Charset", encoding)
            .cacheControl(cacheControl)
            .build()
}
