/*
 * Inflates a list layout whose root is a LinearLayout, verifies five required children, and
 * exposes an icon, an inner LinearLayout and a RecyclerView. inflate is the only factory. The
 * first child missing in lookup order raises a NullPointerException with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.proxy.browser.privatbrowser.sites.unblock.R;

public final class ListBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final ImageView iconView;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;

    private ListBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, RecyclerView recyclerView) {
        this.rootLayout = linearLayout;
        this.iconView = imageView;
        this.listLayout = linearLayout2;
        this.recyclerView = recyclerView;
    }

    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ListBinding inflate(LayoutInflater layoutInflater) {
        // With no parent and no attach, the root gets no LayoutParams from its layout attributes
        // until the caller adds it to a parent.
        View inflate = layoutInflater.inflate(2131558430, null, false);
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362242);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362242)));
        }
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362307);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362307)));
        }
        // This check only proves the LinearLayout exists; it is not stored, unlike the one under
        // 2131362307, which is kept as listLayout.
        if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362323)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362323)));
        }
        // AdListBinding looks up this id, 2131362242, 2131362323 and 2131362928 as well, with the
        // same view types.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recycler_view)));
        }
        // The last check is inverted: a present TextView returns the binding built on the root
        // cast to LinearLayout, otherwise the throw below runs.
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362928)) != null) {
            return new ListBinding((LinearLayout) inflate, imageView, linearLayout, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362928)));
    }
}
