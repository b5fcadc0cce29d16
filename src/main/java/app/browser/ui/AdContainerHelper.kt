package app.browser.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.gesture.LongPress

/**
 * The browser's content frame ("tabs view"): shows the view of the selected tab. A newly shown
 * home page slides in (HomeView's entry animation); when it ends the views below it are removed.
 */
class AdContainerHelper(private val container: FrameLayout) {

    /** Long press on a page: (tab index, what was pressed). */
    var clickListener: ((Int, LongPress) -> Unit)? = null

    /** Shows [view] as the only content; [animate] plays the home page's entry animation. */
    fun showTab(view: View, animate: Boolean) {
        if (container.childCount == 1 && container.getChildAt(0) === view) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        if (animate && view is HomeView) {
            view.startHomeAnimation(MultiAnimatorListener(this, 2))
        } else {
            while (container.childCount > 1) container.removeViewAt(0)
        }
    }

    fun currentView(): View? =
        if (container.childCount == 0) null else container.getChildAt(container.childCount - 1)

    /** Removes every tab view. */
    fun clearTabs() {
        container.removeAllViews()
    }

    /** Nothing to move: the frame shows the selected tab only. */
    fun selectTab(index: Int) {}

    /** A long press in the tab at [index]. */
    fun onLongPress(index: Int, press: LongPress) {
        ResultCallback(this, index, 0).invoke(press)
    }

    companion object {
        @JvmStatic
        fun container(helper: AdContainerHelper): FrameLayout = helper.container
    }
}
