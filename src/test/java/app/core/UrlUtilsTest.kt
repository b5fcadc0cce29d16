/*
 * Pins down UrlUtils.smartUrlFilter, which trims typed text and returns either a loadable URL or a
 * search URL built from the engine string. Also checks the predicates that classify a URL as web,
 * blank, empty, special or internal.
 */
package app.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules: what text typed into the search box becomes. */
class UrlUtilsTest {
    private val google = "https://www.google.com/search?q="

    @Test
    fun addressesLoadAsTheyAre_orWithHttp() {
        assertEquals("https://example.com/a?b=1", UrlUtils.smartUrlFilter("  https://example.com/a?b=1 ", google))
        assertEquals("http://example.com", UrlUtils.smartUrlFilter("example.com", google))
        assertEquals("http://news.example.co.uk/path", UrlUtils.smartUrlFilter("news.example.co.uk/path", google))
        assertEquals("http://192.168.0.1:8080", UrlUtils.smartUrlFilter("192.168.0.1:8080", google))
        assertEquals("http://localhost", UrlUtils.smartUrlFilter("localhost", google))
        assertEquals("about:blank", UrlUtils.smartUrlFilter("about:blank", google))
        assertEquals("mailto:a@b.example", UrlUtils.smartUrlFilter("mailto:a@b.example", google))
    }

    @Test
    fun otherTextIsASearch() {
        assertEquals(google + "cheap+flights", UrlUtils.smartUrlFilter("cheap flights", google))
        assertEquals(google + "kotlin", UrlUtils.smartUrlFilter("kotlin", google))
        // A space makes the whole text a search even when it starts with a host name, and each
        // space becomes +.
        assertEquals(google + "example.com+login", UrlUtils.smartUrlFilter("example.com login", google))
        // The query is form-encoded, so each + becomes %2B.
        assertEquals(google + "c%2B%2B", UrlUtils.smartUrlFilter("c++", google))
        // an engine URL with a %s placeholder
        assertEquals("https://s.example/?q=a+b&x=1", UrlUtils.smartUrlFilter("a b", "https://s.example/?q=%s&x=1"))
        // Blank input trims to an empty string rather than producing an empty search.
        assertEquals("", UrlUtils.smartUrlFilter("   ", google))
    }

    @Test
    fun pageKinds() {
        assertTrue(UrlUtils.isHttpUrl("HTTPS://x.example"))
        assertFalse(UrlUtils.isHttpUrl("file:///sdcard/a.pdf"))
        assertTrue(UrlUtils.isBlankPage("about:blank"))
        assertTrue(UrlUtils.isEmptyPage(""))
        assertTrue(UrlUtils.isBlankUrl(null))
        assertTrue(UrlUtils.isSpecialUrl("file:///data/app/bookmarks.html"))
        // A file URL under /data/app counts as special, while one on /sdcard does not.
        assertFalse(UrlUtils.isSpecialUrl("file:///sdcard/Download/a.pdf"))
        assertTrue(UrlUtils.isInternalUrl("about:home"))
        assertFalse(UrlUtils.isInternalUrl("https://x.example"))
    }
}
