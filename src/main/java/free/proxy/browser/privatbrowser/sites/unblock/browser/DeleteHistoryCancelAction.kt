package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.prefs.PrefsProvider

/**
 * Cancel action of the delete-history dialog; only logs the click.
 */
internal object DeleteHistoryCancelAction : Function0<Unit> {
    /**
     * Cancel changes no history; as an object, one instance serves every dialog.
     */
    override fun invoke() {
        PrefsProvider.logEvent("event_delete_history_page_cancel_click")
    }
}
