/*
 * Hides the ad loading overlay and disables the fragment's back callback, then runs onTrue or
 * onFalse depending on the shared flag's value at call time.
 */
package app.proxy.ui

import android.view.View
import free.proxy.browser.privatbrowser.sites.unblock.widget.AdLoadingView
import kotlin.jvm.internal.Ref

internal class LoadingStateAction(
    private val owner: ProxyListFragment,
    private val flag: Ref.BooleanRef,
    private val onTrue: () -> Unit,
    private val onFalse: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        (ProxyListFragment.getBinding(owner).loadingContainer as AdLoadingView).visibility = View.GONE
        ProxyListFragment.getBackCallback(owner).isEnabled = false
        if (flag.element) onTrue() else onFalse()
    }
}
