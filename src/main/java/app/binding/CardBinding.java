/*
 * Holds the root LinearLayout and one image and one text view for a card layout. The caller finds
 * these views and passes them in. The viewType given to the constructor is stored, but getRoot
 * returns the same root for any value.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {

    public final int viewType;
    private final LinearLayout rootLayout;

    public final ImageView imageView;

    public final TextView textView;

    public CardBinding(LinearLayout root, ImageView imageView, TextView textView, int viewType) {
        this.viewType = viewType;
        this.rootLayout = root;
        this.imageView = imageView;
        this.textView = textView;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        // Every layout variant shares the same root view
        switch (viewType) {
            default -> {
                return rootLayout;
            }
        }
    }
}
