/*
 * Kind 0 supplies a ShortcutAdapter wired to HomeCallback kind 0; other kinds submit the search
 * box text.
 */
package app.browser.ui


internal class HomeSupplier(private val fragment: HomeView, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> ShortcutAdapter(HomeCallback(fragment, 0))
        else -> {
            fragment.submitQuery(fragment.binding.search.text.toString())
            Unit
        }
    }
}
