/*
 * Gives a PageEntry value equality over its url and title.
 */
package app.history

/**
 * An entry with only a [url] and a [title]; its [timestamp] is always 0.
 */
class PlainEntry(override val url: String, override val title: String): PageEntry(url, title) {
    private val timestamp: Long = 0L

    /**
     * Only another PlainEntry can be equal, so a different PageEntry subtype with the same url and
     * title is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlainEntry) return false
        return url == other.url && title == other.title && timestamp == other.timestamp
    }

    /**
     * Hashes the same fields that equals compares, so equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + title.hashCode()
        return 31 * result + timestamp.hashCode()
    }

    override fun toString(): String = "Entry(url=$url, title=$title, timestamp=$timestamp)"
}
