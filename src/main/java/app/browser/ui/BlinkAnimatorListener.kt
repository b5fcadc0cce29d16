/*
 * Restarts a cursor-blink animation each time it ends, first swapping the cursor's background:
 * mode 0 uses the thin blink drawable and any other mode uses the block drawable.
 */
package app.browser.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import free.proxy.browser.privatbrowser.sites.unblock.R

internal class BlinkAnimatorListener(
    private val target: HomeView,
    private val src: android.animation.ObjectAnimator,
    private val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The background is set before src.start(), so the next run shows the chosen shape. If
        // this listener is attached to src itself, the blink repeats with no end.
        when (mode) {
            0 -> {
                target.binding.cursor.setBackgroundResource(R.drawable.blink_cursor)
                src.start()
            }
            else -> {
                target.binding.cursor.setBackgroundResource(R.drawable.blink_cursor_block)
                src.start()
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
