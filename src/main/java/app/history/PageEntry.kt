package app.history

/**
 * A bookmark folder; its title is the folder name.
 */
abstract class PageEntry(override open val url: String, override open val title: String) : Bookmark()
