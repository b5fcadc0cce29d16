package browser.state

import app.core.Option
import browser.ssl.SslState

/** The whole browser view state; the dialogs send only what changed since the last one. */
data class TabSnapshotFactory(
    val displayUrl: String,
    val sslState: SslState,
    val isBackEnabled: Boolean,
    val progress: Int,
    val isForwardEnabled: Boolean,
    val themeOption: Option?,
    val isFullMenu: Boolean,
    val isRootFolder: Boolean,
    val bookmarks: List<*>,
    val isBookmarked: Boolean,
    val isFindInPage: Boolean,
    val isRefresh: Boolean,
    val findText: String
)
