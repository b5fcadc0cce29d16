/*
 * Wraps a layout whose root may be a FrameLayout, CardView, ConstraintLayout or LinearLayout, with
 * four child views whose types depend on the layout. Each constructor fixes layoutType, and
 * getRoot casts the stored root to the class layoutType picks. The as* accessors cast the root
 * without consulting layoutType.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TypedRootBinding
implements ViewBinding {
    // Selects which root view type getRoot() casts to
    public final int layoutType;
    /**
     * Kept as ViewGroup, so type mismatches surface as ClassCastException when an accessor or
     * getRoot is called, not at construction.
     */
    private final ViewGroup root;
    public final View contentView;
    public final View secondaryView;
    public final View labelView;
    public final View extraView;

    /**
     * getRoot relies on layoutType matching the root: layoutType 1 with a FrameLayout root makes
     * getRoot throw ClassCastException.
     */
    public TypedRootBinding(ViewGroup viewGroup, View view, View view2, TextView textView, View view3, int layoutType) {
        this.layoutType = layoutType;
        this.root = viewGroup;
        this.contentView = view;
        this.secondaryView = view2;
        this.labelView = textView;
        this.extraView = view3;
    }

    /**
     * Field roles vary by constructor: here labelView holds a ConstraintLayout, secondaryView a
     * FrameLayout and extraView a plain View.
     */
    public TypedRootBinding(FrameLayout frameLayout, FrameLayout frameLayout2, ConstraintLayout constraintLayout, FrameLayout frameLayout3, View view) {
        this.layoutType = 0;
        this.root = frameLayout;
        this.contentView = frameLayout2;
        this.labelView = constraintLayout;
        this.secondaryView = frameLayout3;
        this.extraView = view;
    }

    public TypedRootBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, TextView textView, TextView textView2) {
        this.layoutType = 2;
        this.root = constraintLayout;
        this.extraView = view;
        this.contentView = imageView;
        this.secondaryView = textView;
        this.labelView = textView2;
    }

    public TypedRootBinding(LinearLayout linearLayout, ImageView imageView, View view, LinearLayout linearLayout2, TextView textView) {
        this.layoutType = 4;
        this.root = linearLayout;
        this.contentView = imageView;
        this.extraView = view;
        this.secondaryView = linearLayout2;
        this.labelView = textView;
    }

    public final LinearLayout asLinearLayout() {
        return (LinearLayout)this.root;
    }

    public final CardView asCardView() {
        return (CardView)this.root;
    }

    public final ConstraintLayout asConstraintLayout() {
        // Both branches cast the same way, so the result doesn't depend on layoutType.
        int n = this.layoutType;
        ViewGroup viewGroup = this.root;
        switch (n) {
            case 2: {
                return (ConstraintLayout)viewGroup;
            }
        }
        return (ConstraintLayout)viewGroup;
    }

    @Override
    public final View getRoot() {
        int n = this.layoutType;
        ViewGroup viewGroup = this.root;
        // Values 0 to 3 each pick a class. 4, as set by the LinearLayout constructor, and any
        // other value fall through to the LinearLayout cast.
        switch (n) {
            case 0: {
                return (FrameLayout)viewGroup;
            }
            case 1: {
                return (CardView)viewGroup;
            }
            case 3: {
                return this.asConstraintLayout();
            }
            case 2: {
                return this.asConstraintLayout();
            }
        }
        return (LinearLayout)viewGroup;
    }
}
