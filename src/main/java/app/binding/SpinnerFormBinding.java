/*
 * Inflates a form whose root is a LinearLayout, requires a RecyclerView, three spinners and a
 * button, and keeps all five plus the root. inflate is the only factory. A missing child throws a
 * NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import free.proxy.browser.privatbrowser.sites.unblock.R;

public final class SpinnerFormBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final Button actionButton;
    public final Spinner firstSpinner;
    public final RecyclerView recyclerView;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;

    /**
     * The RecyclerView comes first here, although the fields declare actionButton first.
     * Assignments follow the parameters, not the declarations.
     */
    private SpinnerFormBinding(LinearLayout linearLayout, RecyclerView recyclerView, Spinner spinner, Spinner spinner2, Spinner spinner3, Button button) {
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.firstSpinner = spinner;
        this.secondSpinner = spinner2;
        this.thirdSpinner = spinner3;
        this.actionButton = button;
    }

    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static SpinnerFormBinding inflate(LayoutInflater layoutInflater) {
        // No parent and attachToRoot false, so the returned tree is detached until the caller adds
        // it.
        View inflate = layoutInflater.inflate(2131558433, null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recycler_view)));
        }
        // The three spinners sit under consecutive ids and are assigned first to third in that
        // order. If several are missing, the one looked up first, with the lowest id, is reported.
        Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131362755);
        if (spinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362755)));
        }
        Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, 2131362756);
        if (spinner2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362756)));
        }
        Spinner spinner3 = (Spinner) ViewBindings.findChildViewById(inflate, 2131362757);
        if (spinner3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362757)));
        }
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362868);
        // The last check is inverted: a present button returns the binding built on the root cast
        // to LinearLayout, otherwise the throw below runs.
        if (button != null) {
            return new SpinnerFormBinding((LinearLayout) inflate, recyclerView, spinner, spinner2, spinner3, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362868)));
    }
}
