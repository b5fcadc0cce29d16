/*
 * Animator listener that sets both the left and right padding of binding.sectionLeft to each
 * animated value. It keeps the view's current top and bottom padding. Both modes run identical
 * steps.
 */
package app.browser.ui

import android.animation.ValueAnimator

class HorizontalPaddingUpdateListener(
    val owner: HomeView,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // The cast requires an Int animator, for example ValueAnimator.ofInt; a float
                // animator throws here.
                val pad = animation.animatedValue as Int
                val binding = owner.binding
                binding.sectionLeft.setPadding(
                    pad,
                    owner.binding.sectionLeft.paddingTop,
                    pad,
                    owner.binding.sectionLeft.paddingBottom,
                )
            }
            else -> {
                val pad = animation.animatedValue as Int
                val binding = owner.binding
                binding.sectionLeft.setPadding(
                    pad,
                    owner.binding.sectionLeft.paddingTop,
                    pad,
                    owner.binding.sectionLeft.paddingBottom,
                )
            }
        }
    }
}
