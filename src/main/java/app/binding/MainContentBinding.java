/*
 * Inflates a content layout whose root is a FrameLayout and binds nine child views plus the root.
 * Each view is found through a nested chain of presence checks. If any lookup returns null, idx
 * still holds that view's ID and inflate throws a NullPointerException naming it. The getters at
 * the end return the same view objects as the public fields, so both ways of access reach one
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.proxy.browser.privatbrowser.sites.unblock.R;

public final class MainContentBinding implements ViewBinding {
    private final FrameLayout rootLayout;

    /**
     * Typed as a plain View, so a view of any class at that ID passes the check.
     */
    public final View divider;

    public final ImageView imageFirst;

    public final ImageView imageSecond;

    public final LinearLayout panelLayout;

    public final RecyclerView recyclerView;

    /**
     * Not a separate child: inflate passes the root frame here as well, so overlayFrame and
     * getRootLayout() return the same FrameLayout.
     */
    public final FrameLayout overlayFrame;

    public final ImageView closeImage;

    public final ImageView actionImage;

    public final TextView titleText;

    public final TextView subtitleText;

    private MainContentBinding(FrameLayout root, View divider, ImageView imageFirst, ImageView imageSecond,
                               LinearLayout panelLayout, RecyclerView recyclerView, FrameLayout overlayFrame,
                               ImageView closeImage, ImageView actionImage, TextView titleText, TextView subtitleText) {
        this.rootLayout = root;
        this.divider = divider;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.panelLayout = panelLayout;
        this.recyclerView = recyclerView;
        this.overlayFrame = overlayFrame;
        this.closeImage = closeImage;
        this.actionImage = actionImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public FrameLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false. The inflater's context must be
     * able to resolve the layout resource.
     */
    public static MainContentBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(2131558437, null, false);
        int idx = 2131362120;
        View divider = ViewBindings.findChildViewById(root, idx);
        if (divider != null) {
            idx = 2131362243;
            ImageView imageFirst = ViewBindings.findChildViewById(root, idx);
            if (imageFirst != null) {
                idx = 2131362253;
                ImageView imageSecond = ViewBindings.findChildViewById(root, idx);
                if (imageSecond != null) {
                    idx = 2131362307;
                    LinearLayout panel = ViewBindings.findChildViewById(root, idx);
                    if (panel != null) {
                        idx = R.id.recycler_view;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(root, idx);
                        if (recyclerView != null) {
                            // The root is cast only after the first five lookups succeed. A layout
                            // whose root is another type fails with ClassCastException at this
                            // point, not earlier.
                            FrameLayout frame = (FrameLayout) root;
                            idx = 2131362867;
                            ImageView closeImage = ViewBindings.findChildViewById(root, idx);
                            if (closeImage != null) {
                                idx = 2131362878;
                                ImageView actionImage = ViewBindings.findChildViewById(root, idx);
                                if (actionImage != null) {
                                    idx = 2131362883;
                                    TextView titleText = ViewBindings.findChildViewById(root, idx);
                                    if (titleText != null) {
                                        idx = 2131362884;
                                        TextView subtitleText = ViewBindings.findChildViewById(root, idx);
                                        if (subtitleText != null) {
                                            return new MainContentBinding(frame, divider, imageFirst, imageSecond, panel, recyclerView, frame,
                                                    closeImage, actionImage, titleText, subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the title lookup fails, idx was last set to 2131362883, so that resource's
        // name goes into the message.
        String missing = root.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    // The names TabActivity uses for these views.

    public final ImageView getIvBackBut() {
        return imageFirst;
    }

    /**
     * Returns an ImageView despite the Tv prefix in the name, and getTvDelete does the same with
     * actionImage.
     */
    public final ImageView getTvAdd() {
        return closeImage;
    }

    public final ImageView getTvDelete() {
        return actionImage;
    }

    /**
     * This is a binding method, not View.getRootView. It returns the binding's root FrameLayout,
     * the same object as getRoot().
     */
    public final FrameLayout getRootView() {
        return rootLayout;
    }

    public final View getDivide() {
        return divider;
    }

    public final ImageView getIvEmptyIcon() {
        return imageSecond;
    }

    public final TextView getTvEmptyTitle() {
        return titleText;
    }

    public final TextView getTvEmptyContent() {
        return subtitleText;
    }
}
