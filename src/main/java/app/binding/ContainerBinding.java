/*
 * Wraps a container, which is a FrameLayout when selector is 0 and a ConstraintLayout for any
 * other value, together with two child views supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final int selector;
    private final ViewGroup container;
    public final View firstView;
    public final View secondView;

    public ContainerBinding(ViewGroup container, View firstView, View secondView, int selector) {
        this.selector = selector;
        this.container = container;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @Override
    public final View getRoot() {
        int selector = this.selector;
        ViewGroup container = this.container;
        // The cast checks the container against the selector. A FrameLayout with any selector
        // other than 0, or a ConstraintLayout with 0, throws ClassCastException.
        switch (selector) {
            case 0:
                return (FrameLayout) container;
            default:
                return (ConstraintLayout) container;
        }
    }

    public final FrameLayout asFrameLayout() {
        return (FrameLayout) container;
    }

    public final ConstraintLayout asConstraintLayout() {
        return (ConstraintLayout) container;
    }
}
