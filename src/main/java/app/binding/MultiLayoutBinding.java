/*
 * Holds the views of three different layouts behind one set of fields. Each constructor fixes
 * layoutType: 0 for the ConstraintLayout root, 1 for the CardView root and 2 for the FrameLayout
 * root. The constructor also decides which concrete view each generic field holds. Callers must
 * use the as… accessor that matches layoutType, because each one casts rootView without checking.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class MultiLayoutBinding implements ViewBinding {
    public final int layoutType;
    private final ViewGroup rootView;
    public final View firstView;
    public final View thirdView;
    public final View fourthView;
    public final TextView titleView;
    public final View secondView;
    public final TextView subtitleView;

    /**
     * Layout 0: firstView is the EditText, secondView is the third TextView, thirdView is the
     * LinearLayout and fourthView is the RecyclerView.
     */
    public MultiLayoutBinding(ConstraintLayout constraintLayout, EditText editText, LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.layoutType = 0;
        this.rootView = constraintLayout;
        this.firstView = editText;
        this.thirdView = linearLayout;
        this.fourthView = recyclerView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.secondView = textView3;
    }

    /**
     * Layout 2: firstView and fourthView are the two ImageViews, and secondView is a LinearLayout
     * rather than a TextView. Code that casts secondView must therefore check layoutType first.
     */
    public MultiLayoutBinding(FrameLayout frameLayout, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2) {
        this.layoutType = 2;
        this.rootView = frameLayout;
        this.firstView = imageView;
        this.fourthView = imageView2;
        this.thirdView = linearLayout;
        this.secondView = linearLayout2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    @Override
    public final View getRoot() {
        ViewGroup viewGroup;
        int layoutType = this.layoutType;
        ViewGroup viewGroup2 = this.rootView;
        // Any layoutType other than 0 and 1 falls to the FrameLayout cast. The three constructors
        // only ever set 0, 1 or 2.
        switch (layoutType) {
            case 0:
                viewGroup = (ConstraintLayout) viewGroup2;
                break;
            case 1:
                viewGroup = (CardView) viewGroup2;
                break;
            default:
                viewGroup = (FrameLayout) viewGroup2;
                break;
        }
        return viewGroup;
    }

    public final FrameLayout asFrameLayout() {
        return (FrameLayout) this.rootView;
    }

    /**
     * Layout 1: firstView is the FrameLayout that getAdContainer returns, thirdView is the
     * LottieAnimationView and fourthView is a plain View.
     */
    public MultiLayoutBinding(CardView cardView, FrameLayout frameLayout, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3, View view) {
        this.layoutType = 1;
        this.rootView = cardView;
        this.firstView = frameLayout;
        this.thirdView = lottieAnimationView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.secondView = textView3;
        this.fourthView = view;
    }

    public final CardView asCardView() {
        return (CardView) this.rootView;
    }

    public final ConstraintLayout asConstraintLayout() {
        return (ConstraintLayout) this.rootView;
    }

    /**
     * The exit dialog's ad slot (the FrameLayout of the CardView layout, held in firstView); the
     * name ExitAppDialog uses. Valid only when layoutType is 1.
     */
    public final FrameLayout getAdContainer() {
        // For layoutType 0, firstView is an EditText, and for 2 it is an ImageView, so this cast
        // throws ClassCastException in those cases.
        return (FrameLayout) this.firstView;
    }
}
