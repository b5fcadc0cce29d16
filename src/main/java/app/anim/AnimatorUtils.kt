package app.anim

import android.animation.Animator

object AnimatorUtils {
    /** Stops a running animator and drops its listeners, so a later start begins clean. */
    @JvmStatic
    fun cancelAnimator(animator: Animator?) {
        if (animator == null) return
        if (animator.isStarted) animator.cancel()
        animator.removeAllListeners()
    }
}
