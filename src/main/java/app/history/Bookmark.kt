package app.history

/**
 * A bookmark row: either an entry ([BookmarkEntry]) or a folder ([PageEntry]).
 */
abstract class Bookmark : BookmarkData()
