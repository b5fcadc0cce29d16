package app.core

import java.net.URLEncoder
import java.util.Locale

/**
 * URL rules of the browser: which text is a web address and which is a search, and which URLs are
 * the browser's own pages.
 */
object UrlUtils {

    /** The search query placeholder in a search-engine URL. */
    const val QUERY_PLACEHOLDER = "%s"

    const val ABOUT_BLANK = "about:blank"

    private val SCHEMES = listOf(
        "http:", "https:", "file:", "about:", "data:", "javascript:", "content:", "intent:",
        "mailto:", "tel:", "sms:", "market:"
    )

    /** host.tld, optional port, optional path; or a dotted IPv4 address; or localhost. */
    private val HOST_LIKE = Regex(
        "^(localhost|(\\d{1,3}\\.){3}\\d{1,3}|([a-z0-9]([a-z0-9-]*[a-z0-9])?\\.)+[a-z][a-z0-9-]*[a-z0-9])(:\\d{1,5})?([/?#].*)?$",
        RegexOption.IGNORE_CASE
    )

    /**
     * Turns text typed into the search box into the URL to load: an address with a scheme is kept,
     * an address without one gets http://, anything else becomes a search with [searchUrl]
     * ("...%s...", or a prefix the encoded query is appended to).
     */
    @JvmStatic
    fun smartUrlFilter(text: String, searchUrl: String): String {
        val query = text.trim()
        if (query.isEmpty()) return ""
        val hasSpace = query.contains(' ')
        val lower = query.lowercase(Locale.ROOT)
        if (!hasSpace && SCHEMES.any { lower.startsWith(it) }) {
            return query
        }
        if (!hasSpace && HOST_LIKE.matches(query)) {
            return "http://$query"
        }
        return searchFor(query, searchUrl)
    }

    @JvmStatic
    fun searchFor(query: String, searchUrl: String): String {
        val encoded = URLEncoder.encode(query, "UTF-8")
        return if (searchUrl.contains(QUERY_PLACEHOLDER)) searchUrl.replace(QUERY_PLACEHOLDER, encoded)
        else searchUrl + encoded
    }

    @JvmStatic
    fun isHttpUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))

    /** The empty page a new tab starts from. */
    @JvmStatic
    fun isBlankPage(url: String?): Boolean = url == ABOUT_BLANK

    /** A tab without any page: no URL at all or the blank page. */
    @JvmStatic
    fun isEmptyPage(url: String?): Boolean = url.isNullOrEmpty() || url == ABOUT_BLANK

    /** Not a real web page: empty, about: pages and the browser's own pages. */
    @JvmStatic
    fun isBlankUrl(url: String?): Boolean =
        url.isNullOrBlank() || url.startsWith("about:") || isSpecialUrl(url)

    /** Pages the browser itself writes (start page, bookmarks, history) as local files. */
    @JvmStatic
    fun isSpecialUrl(url: String?): Boolean =
        url != null && url.startsWith("file://") &&
            (url.endsWith("homepage.html") || url.endsWith("bookmarks.html") ||
                url.endsWith("history.html") || url.endsWith("downloads.html"))

    /** The browser's own pages, whose content follows the app's data. */
    @JvmStatic
    fun isInternalUrl(url: String?): Boolean =
        url != null && (url.startsWith("about:") || isSpecialUrl(url))
}
