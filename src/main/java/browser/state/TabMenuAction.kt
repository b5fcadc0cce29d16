package browser.state

/** The choices of a history entry's long-press menu. */
enum class TabMenuAction {
    NEW_TAB, BACKGROUND_TAB, INCOGNITO_TAB, SHARE, COPY_LINK, REMOVE
}
