/*
 * Turns splash animation start and end into activity progress values.
 */
package free.proxy.browser.privatbrowser.sites.unblock.splash

import android.animation.Animator

/**
 * Start resets progress to 0 and end sets 80; cancel and repeat leave progress unchanged.
 */
class SplashAnimatorListener(private val activity: SplashActivity) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        activity.progress = 80
    }

    override fun onAnimationStart(animation: Animator) {
        activity.progress = 0
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
