package browser.state

/** The choices of a bookmark folder's menu. */
enum class RenameAction {
    RENAME, REMOVE
}
