/*
 * Deferred action that sets the mode of the given tab id through the presenter. Mode 0 sends 1,
 * mode 1 sends 2, and any other mode sends 3.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser



internal class TabModeAction(private val receiver: BrowserActivity, private val target: Int, private val mode: Int) : () -> Unit {
    override fun invoke() = selectTabMode()

    fun selectTabMode() {
        val tabId = target
        val mode = mode
        when (mode) {
            0 -> receiver.getPresenter().setTabMode(tabId, 1)
            1 -> receiver.getPresenter().setTabMode(tabId, 2)
            else -> receiver.getPresenter().setTabMode(tabId, 3)
        }
    }
}
