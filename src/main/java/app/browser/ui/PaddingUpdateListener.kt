/*
 * Animator listener that stores each animated Int in valueH and applies it as the horizontal
 * padding of overlayFrame.
 */
package app.browser.ui

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class PaddingUpdateListener(
    val valueH: Ref.IntRef,
    val owner: HomeView,
    val valueV: Ref.IntRef,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                // Only valueH is written here; the vertical padding changes only if something else
                // updates the shared valueV ref.
                valueH.element = animation.animatedValue as Int
                owner.binding.overlayFrame.setPadding(
                    valueH.element, valueV.element, valueH.element, valueV.element,
                )
            }
            else -> {
                valueH.element = animation.animatedValue as Int
                owner.binding.overlayFrame.setPadding(
                    valueH.element, valueV.element, valueH.element, valueV.element,
                )
            }
        }
    }
}
