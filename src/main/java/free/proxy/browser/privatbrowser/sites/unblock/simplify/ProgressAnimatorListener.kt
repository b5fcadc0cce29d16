package free.proxy.browser.privatbrowser.sites.unblock.simplify

import android.animation.AnimatorListenerAdapter

/**
 * Listener of the 0 to 80 loading bar: the bar rests at 80 when it ends, since the screen routes
 * on its first window focus.
 */
internal class ProgressAnimatorListener(private val activity: BrowserCommSimplifyFunActivity) : AnimatorListenerAdapter()
