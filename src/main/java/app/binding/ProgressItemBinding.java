/*
 * Inflates a progress item whose root is a ConstraintLayout and binds a progress bar and two
 * texts. It walks six child IDs in a nested chain in which each lookup runs only after the
 * previous one succeeded. All six must be present for inflate to return. The first one missing
 * leaves its ID in idx, and the method throws a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.proxy.browser.privatbrowser.sites.unblock.R;

public final class ProgressItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ProgressBar progressBar;

    /**
     * Not a child view: inflate passes the root here too, so contentLayout is the same object as
     * getRoot().
     */
    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    private ProgressItemBinding(ConstraintLayout root, ProgressBar progressBar, ConstraintLayout contentLayout, TextView titleText, TextView subtitleText) {
        this.rootLayout = root;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with a null parent and attachToRoot false.
        View root = inflater.inflate(2131558436, null, false);
        int idx = 2131362001;
        LinearLayout mainLayout = ViewBindings.findChildViewById(root, idx);
        if (mainLayout != null) {
            idx = 2131362258;
            ImageView actionImage = ViewBindings.findChildViewById(root, idx);
            if (actionImage != null) {
                idx = 2131362274;
                TextView statusText = ViewBindings.findChildViewById(root, idx);
                if (statusText != null) {
                    idx = R.id.progress_bar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(root, idx);
                    if (progressBar != null) {
                        // The root is cast only after the first four lookups pass, so a root of
                        // another type shows up as ClassCastException at this step.
                        ConstraintLayout container = (ConstraintLayout) root;
                        idx = 2131362915;
                        TextView titleView = ViewBindings.findChildViewById(root, idx);
                        if (titleView != null) {
                            idx = 2131362926;
                            TextView subtitleView = ViewBindings.findChildViewById(root, idx);
                            if (subtitleView != null) {
                                return new ProgressItemBinding(container, progressBar, container, titleView, subtitleView);
                            }
                        }
                    }
                }
            }
        }

        // Example: if the last lookup fails, idx was set to 2131362926 just before it, so that
        // ID's resource name ends up in the message.
        String missing = root.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
