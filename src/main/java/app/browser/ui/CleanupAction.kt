/*
 * Tears down a TabManager when run as an Rx Action. Its subscriptions are disposed before each tab
 * is released and before releaseAll runs on the manager.
 */
package app.browser.ui

import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabManager
import io.reactivex.rxjava3.functions.Action

class CleanupAction(target: TabManager) : Action {
    private val target = target

    override fun run() {
        TabManager.compositeDisposable(target).dispose()
        for (tab in target.tabs) {
            tab.release()
        }
        TabManager.releaseAll(target)
    }
}
