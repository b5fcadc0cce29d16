package app.browser.ui

import kotlin.jvm.internal.Lambda

internal class HomeSupplier(private val fragment: HomeView, private val kind: Int) : Lambda<Any?>(0), i9.a_2 {
    /**
     * Kind 0 builds the shortcut adapter. Other kinds submit the search box text.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ShortcutAdapter(HomeCallback(fragment, 0))
        else -> {
            fragment.submitQuery(fragment.binding.searchBox.text.toString())
            Unit
        }
    }
}
