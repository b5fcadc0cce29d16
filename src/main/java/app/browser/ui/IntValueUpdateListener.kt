/*
 * Copies every Int frame of a ValueAnimator into a shared Ref.IntRef, so other holders of that ref
 * read the latest value.
 */
package app.browser.ui

import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class IntValueUpdateListener(
    val valueHolder: Ref.IntRef,
    val mode: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> valueHolder.element = animation.animatedValue as Int
            else -> valueHolder.element = animation.animatedValue as Int
        }
    }
}
