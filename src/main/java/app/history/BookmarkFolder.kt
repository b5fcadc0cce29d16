package app.history

/**
 * The root folder (no name) that bookmarks without a folder belong to.
 */
class BookmarkFolder private constructor() : PageEntry("", "") {
    companion object {
        @JvmField
        val DEFAULT: PageEntry = BookmarkFolder()

        /** The folder of the given name; a blank name is the root folder. */
        @JvmStatic
        fun of(name: String?): PageEntry =
            if (name.isNullOrBlank()) DEFAULT else PlainEntry("folder://$name", name)
    }
}
