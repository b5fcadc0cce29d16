/*
 * Resizes a BaseDialog's content frame on a layout pass when the configuration orientation differs
 * from the last one handled: full constraint width in portrait and half in landscape.
 */
package app.dialog

import android.content.res.Configuration
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

class OrientationListener(private val owner: BaseDialog) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        owner.mContext.resources.configuration.orientation.let {
            // Returns when nothing changed; reassigning layout params requests a new layout, so
            // without this check each pass would trigger another.
            if (owner.orientation == it) return

            ((owner.mBinding.contentView as FrameLayout).layoutParams as ConstraintLayout.LayoutParams).let { layout ->
                when(it) {
                    Configuration.ORIENTATION_PORTRAIT -> {
                        layout.matchConstraintPercentWidth = 1.0f
                    }
                    Configuration.ORIENTATION_LANDSCAPE -> {
                        layout.matchConstraintPercentWidth = 0.5f
                    }
                    else -> {  }
                }
                (owner.mBinding.contentView as FrameLayout).layoutParams = layout
            }

            // Recorded even for other orientations, whose width is left as it was.
            owner.orientation = it
        }
    }
}
