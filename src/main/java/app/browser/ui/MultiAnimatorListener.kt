/*
 * Handles the end of an animation in one of three ways, picked by mode. Modes 0 and 1 finish a
 * HomeView search animation, and any other value trims an ad container. target is cast on each
 * call, so it must match its mode.
 */
package app.browser.ui

import android.animation.Animator
import app.util.ViewUtils

class MultiAnimatorListener(
    private val target: Any,
    private val mode: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                val frag = target as HomeView
                ViewUtils.show(frag.binding.llMainSearch)
                ViewUtils.hide(frag.binding.flAnim)
            }
            1 -> {
                val frag = target as HomeView
                ViewUtils.hide(frag.binding.flAnim)
                frag.binding.search.alpha = 1f
                // The field is focused before showSoftInput, which acts on the focused view.
                frag.binding.search.requestFocus()
                frag.inputMethodManager.showSoftInput(frag.binding.search, 0)
            }
            else -> {
                val container = AdContainerHelper.container(target as AdContainerHelper)
                if (container.childCount > 1) {
                    // Keep only the last child; removing at 0 avoids skipping shifted children
                    repeat(container.childCount - 1) {
                        // With 3 children this runs twice, leaving only the former third child.
                        container.removeViewAt(0)
                    }
                }
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
