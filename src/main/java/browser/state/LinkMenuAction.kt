package browser.state

/** The choices of a bookmark's long-press menu. */
enum class LinkMenuAction {
    NEW_TAB, BACKGROUND_TAB, INCOGNITO_TAB, SHARE, COPY_LINK, REMOVE, EDIT
}
