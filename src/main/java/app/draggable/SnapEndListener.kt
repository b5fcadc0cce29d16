/*
 * Called when an animated mode 1 snap to maxX ends; it only calls the base adapter's handler.
 */
package app.draggable

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SnapEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
    }
}
