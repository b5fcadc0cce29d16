package request

import okhttp3.HttpUrl
import okhttp3.Request

/** Builds the HTTP request for a search-suggestion URL in the given text encoding. */
interface RequestFactory {
    fun buildRequest(httpUrl: HttpUrl, encoding: String): Request
}
