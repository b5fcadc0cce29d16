package app.notification

/**
 * What a notification (recall or toolbar button) opens; BrowserCommSimplifyFunActivity routes by it.
 */
enum class NotificationType {
    HOME,
    CLEAN_HISTORY,
    INCOGNITO,
    PROXY,
}
