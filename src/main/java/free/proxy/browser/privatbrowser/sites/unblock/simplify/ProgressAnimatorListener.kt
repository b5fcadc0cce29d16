package free.proxy.browser.privatbrowser.sites.unblock.simplify

import android.animation.AnimatorListenerAdapter

/**
 * Listener of the 0 to 80 loading bar: the bar rests at 80 when it ends, until the screen routes
 * on (once its ad is loaded and closed, or none loads).
 */
internal class ProgressAnimatorListener(private val activity: BrowserCommSimplifyFunActivity) : AnimatorListenerAdapter()
