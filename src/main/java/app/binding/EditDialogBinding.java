/*
 * Inflates a dialog layout whose root is a ConstraintLayout, checks that ten required children
 * exist, and keeps two inputs, two icons and two text views. inflate is the only factory. The
 * first child missing in lookup order aborts construction with a NullPointerException that names
 * its resource entry.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditDialogBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final EditText firstInput;
    public final EditText secondInput;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView titleView;
    public final TextView messageView;

    /**
     * Arguments are stored strictly in parameter order: the first EditText becomes firstInput, the
     * first TextView becomes titleView and the second becomes messageView.
     */
    private EditDialogBinding(ConstraintLayout rootView, EditText editText, EditText editText2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.rootLayout = rootView;
        this.firstInput = editText;
        this.secondInput = editText2;
        this.firstIcon = imageView;
        this.secondIcon = imageView2;
        this.titleView = textView;
        this.messageView = textView2;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static EditDialogBinding inflate(LayoutInflater layoutInflater) {
        // Inflated without a parent and not attached, so the caller places getRoot() itself.
        View inflate = layoutInflater.inflate(2131558496, null, false);
        // The local names are crossed. editText2 holds the view found under the first id looked
        // up, 2131362151, and inflate passes it first. So firstInput is that view and secondInput
        // is the one found under 2131362152.
        EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, 2131362151);
        if (editText2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362151)));
        }
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362152);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362152)));
        }
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362264);
        // Some checks nest instead of returning early. Each nested branch ends in a throw for its
        // own id, so the exception still names the first missing view in top-to-bottom lookup
        // order.
        if (imageView != null) {
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362276);
            if (imageView2 != null) {
                // Looked up only to prove presence and type. This LinearLayout and three of the
                // TextViews are not stored in the binding.
                if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362306)) == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362306)));
                }
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362878);
                if (textView != null) {
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362908)) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362908)));
                    }
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362920);
                    if (textView2 == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362920)));
                    }
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362928)) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362928)));
                    }
                    // Final check: success builds the binding from the root cast to
                    // ConstraintLayout, and failure falls through to the throw for this id.
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362929)) != null) {
                        return new EditDialogBinding((ConstraintLayout) inflate, editText2, editText, imageView, imageView2, textView, textView2);
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362929)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362878)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362276)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362264)));
    }
}
