package free.proxy.browser.privatbrowser.sites.unblock.browser

/**
 * Tab-close callback bound to [receiver]; closes the given tab index.
 */
internal class TabCloseRef1(
    private val receiver: BrowserFragment,
    val kind: Int
) : Function1<Int, Unit> {
    /**
     * kind is ignored; every call closes the tab at index p, passing true.
     */
    override fun invoke(p: Int) {
        receiver.onTabClose(p, true)
    }
}
