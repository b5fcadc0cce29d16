/*
 * Inflates a list-item layout with no parent and binds its image, nested RecyclerView and text. It
 * checks four child IDs in a fixed order. Each lookup runs only if the previous one succeeded. The
 * ID of the first missing view is left in idx, so the thrown message names it.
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

public final class ListItemBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public final TextView textView;

    private ListItemBinding(LinearLayout root, ImageView imageView, RecyclerView recyclerView, TextView textView) {
        this.rootLayout = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static ListItemBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false the returned view is detached, and the later
        // cast assumes the layout's root is a LinearLayout.
        View root = inflater.inflate(2131558435, null, false);
        int idx = 2131362242;
        ImageView imageView = ViewBindings.findChildViewById(root, idx);
        if (imageView != null) {
            idx = 2131362323;
            LinearLayout layout = ViewBindings.findChildViewById(root, idx);
            if (layout != null) {
                idx = R.id.recycler_view;
                RecyclerView recycler = ViewBindings.findChildViewById(root, idx);
                if (recycler != null) {
                    idx = 2131362928;
                    TextView text = ViewBindings.findChildViewById(root, idx);
                    if (text != null) {
                        return new ListItemBinding((LinearLayout) root, imageView, recycler, text);
                    }
                }
            }
        }

        // For example, if the RecyclerView lookup fails, idx still holds R.id.recycler_view, and
        // getResourceName puts its full resource name in the message. getResourceName itself
        // throws if the ID has no resource.
        String missing = root.getResources().getResourceName(idx);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
