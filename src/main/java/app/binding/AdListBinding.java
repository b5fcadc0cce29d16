/*
 * Inflates a layout whose root is a FrameLayout, checks that each required child view is present,
 * and wraps the root and four of those children in a binding. inflate is the only way to build
 * one, because the constructor is private. Callers read the public view fields and add getRoot()
 * to a parent themselves. If a child is missing, construction stops with a NullPointerException
 * that names that resource entry.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.proxy.browser.privatbrowser.sites.unblock.R;

import free.proxy.browser.privatbrowser.sites.unblock.widget.AdLoadingView;

public final class AdListBinding implements ViewBinding {
    private final FrameLayout rootLayout;
    public final AdLoadingView adView;
    public final ConstraintLayout contentLayout;
    public final ImageView iconView;
    public final RecyclerView recyclerView;

    /**
     * Private, so instances come only from inflate, which has already checked every argument
     * against null.
     */
    private AdListBinding(FrameLayout frameLayout, AdLoadingView adLoadingView, ConstraintLayout constraintLayout, ImageView imageView, RecyclerView recyclerView) {
        this.rootLayout = frameLayout;
        this.adView = adLoadingView;
        this.contentLayout = constraintLayout;
        this.iconView = imageView;
        this.recyclerView = recyclerView;
    }

    public final FrameLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static AdListBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and attachToRoot false, so the tree comes back
        // detached and the caller must add it to a container.
        View inflate = layoutInflater.inflate(2131558429, null, false);
        // Each lookup uses ViewBindings.findChildViewById on the inflated root. The checks run in
        // a fixed order, so when several children are missing, only the first one in this sequence
        // is reported.
        AdLoadingView adLoadingView = (AdLoadingView) ViewBindings.findChildViewById(inflate, 2131361885);
        if (adLoadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131361885)));
        }
        // Some children are looked up only to prove that the layout contains them. A view of the
        // wrong class under such an id makes the cast throw ClassCastException, while a missing
        // one gives the NullPointerException below.
        if (((ImageView) ViewBindings.findChildViewById(inflate, 2131361996)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131361996)));
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362043);
        if (constraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362043)));
        }
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362099)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362099)));
        }
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362242);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362242)));
        }
        if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362323)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362323)));
        }
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recycler_view)));
        }
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362835)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362835)));
        }
        // The last check is inverted: success returns the binding, and falling through throws for
        // this id. The root cast assumes that the layout's top element is a FrameLayout.
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362928)) != null) {
            return new AdListBinding((FrameLayout) inflate, adLoadingView, constraintLayout, imageView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362928)));
    }
}
