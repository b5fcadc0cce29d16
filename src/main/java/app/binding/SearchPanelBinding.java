/*
 * Inflates a search panel whose root is a ConstraintLayout, looks up eight required children in a
 * fixed order, and keeps every one of them in a public field. inflate is the only factory. The
 * first child missing in that order aborts construction with a NullPointerException that names its
 * resource entry.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.proxy.browser.privatbrowser.sites.unblock.R;

import free.proxy.browser.privatbrowser.sites.unblock.widget.AdLoadingView;

public final class SearchPanelBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final AdLoadingView adView;
    public final LinearLayout containerLayout;
    public final ImageView closeIcon;
    public final View dividerView;
    public final EditText inputField;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final View secondDivider;

    /**
     * Parameters arrive in lookup order, which differs from the order the fields are declared in.
     * The first plain View becomes dividerView and the second secondDivider; the first ImageView
     * becomes iconView and the second closeIcon.
     */
    private SearchPanelBinding(ConstraintLayout constraintLayout, AdLoadingView adLoadingView, EditText editText, View view, ImageView imageView, LinearLayout linearLayout, RecyclerView recyclerView, View view2, ImageView imageView2) {
        this.rootLayout = constraintLayout;
        this.adView = adLoadingView;
        this.inputField = editText;
        this.dividerView = view;
        this.iconView = imageView;
        this.containerLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.secondDivider = view2;
        this.closeIcon = imageView2;
    }

    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static SearchPanelBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached, with no parent and no attach, so the caller adds getRoot() to a
        // container.
        View inflate = layoutInflater.inflate(2131558431, null, false);
        AdLoadingView adLoadingView = (AdLoadingView) ViewBindings.findChildViewById(inflate, 2131361885);
        if (adLoadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131361885)));
        }
        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362135);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362135)));
        }
        // Both divider lookups return a plain View, so any view class is accepted under those ids.
        // Every other lookup is cast and throws ClassCastException if the view's class differs.
        View findChildViewById = ViewBindings.findChildViewById(inflate, 2131362138);
        if (findChildViewById == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362138)));
        }
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362243);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362243)));
        }
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362307);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362307)));
        }
        // The RecyclerView is found by R.id.recycler_view, the same constant that AdListBinding,
        // ListBinding and SpinnerFormBinding use.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recycler_view)));
        }
        View findChildViewById2 = ViewBindings.findChildViewById(inflate, 2131362844);
        if (findChildViewById2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362844)));
        }
        // This id is read as an ImageView here, while EditDialogBinding reads the same id as a
        // TextView. Each cast holds only for its own layout.
        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362878);
        // The last check is inverted: a present close icon returns the binding built on the root
        // cast to ConstraintLayout, otherwise the throw below runs.
        if (imageView2 != null) {
            return new SearchPanelBinding((ConstraintLayout) inflate, adLoadingView, editText, findChildViewById, imageView, linearLayout, recyclerView, findChildViewById2, imageView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362878)));
    }
}
