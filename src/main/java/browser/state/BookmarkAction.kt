package browser.state

/** The choices of a download's menu. */
enum class BookmarkAction {
    DELETE_ALL, DELETE
}
