/*
 * Inflates a layout whose root is a ConstraintLayout, requires five children to exist, and keeps
 * only the root and one divider view. Construction goes only through inflate. A missing child
 * throws a NullPointerException with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CompactBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final View divider;

    private CompactBinding(ConstraintLayout constraintLayout, View view) {
        this.rootLayout = constraintLayout;
        this.divider = view;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static CompactBinding inflate(LayoutInflater layoutInflater) {
        // Detached inflation: no parent, not attached.
        View inflate = layoutInflater.inflate(2131558432, null, false);
        // The divider is fetched as a plain View, so any view class under this id is accepted. The
        // other lookups cast to ImageView, ConstraintLayout or TextView and throw
        // ClassCastException on a type mismatch.
        View findChildViewById = ViewBindings.findChildViewById(inflate, 2131362098);
        if (findChildViewById == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362098)));
        }
        if (((ImageView) ViewBindings.findChildViewById(inflate, 2131362254)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362254)));
        }
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362304)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362304)));
        }
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362879)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362879)));
        }
        // The last check is inverted: success returns and failure falls through to the throw.
        // Reaching the constructor means all five lookups returned non-null views.
        if (((TextView) ViewBindings.findChildViewById(inflate, 2131362928)) != null) {
            return new CompactBinding((ConstraintLayout) inflate, findChildViewById);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362928)));
    }
}
