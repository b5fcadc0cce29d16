package app.browser.ui

import android.view.View

/**
 * The web-address row's buttons: kind 0 the close button (copy the address, then the owner's
 * action), 1 share, 2 the clean-history button (the owner's action).
 */
class HeaderClickListener(
    private val view: HomeView,
    private val listener: (() -> Unit)?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> HomeView.onEditCopy(view, listener)
            1 -> HomeView.onEditShare(view, listener)
            else -> listener?.invoke()
        }
    }
}
