/*
 * Holds a view and an edge code, and is called for each frame of a snap animation.
 */
package app.draggable

import android.animation.ValueAnimator
import android.view.View

class SnapAnimationListener(val view: View, val edge: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Nothing to update per frame.
    }
}
