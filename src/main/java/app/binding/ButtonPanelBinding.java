/*
 * Inflates a layout whose root is a LinearLayout and that holds five buttons, checks that each
 * button is present, and exposes them as fields named by their order. inflate is the only factory.
 * A missing button raises a NullPointerException carrying that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPanelBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final Button fifthButton;
    public final Button firstButton;
    public final Button fourthButton;
    public final Button secondButton;
    public final Button thirdButton;

    /**
     * Parameters map in order to firstButton through fifthButton, which matches the order in which
     * inflate looks the ids up.
     */
    private ButtonPanelBinding(LinearLayout linearLayout, Button button, Button button2, Button button3, Button button4, Button button5) {
        this.rootLayout = linearLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.fourthButton = button4;
        this.fifthButton = button5;
    }

    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static ButtonPanelBinding inflate(LayoutInflater layoutInflater) {
        // No parent and attachToRoot false, so the caller must add getRoot() to a container.
        View inflate = layoutInflater.inflate(2131558434, null, false);
        // The ids are checked from first to fifth. If more than one is missing, the earliest in
        // this order is named in the exception.
        Button button = (Button) ViewBindings.findChildViewById(inflate, 2131362012);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362012)));
        }
        Button button2 = (Button) ViewBindings.findChildViewById(inflate, 2131362013);
        if (button2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362013)));
        }
        Button button3 = (Button) ViewBindings.findChildViewById(inflate, 2131362016);
        if (button3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362016)));
        }
        Button button4 = (Button) ViewBindings.findChildViewById(inflate, 2131362017);
        if (button4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362017)));
        }
        Button button5 = (Button) ViewBindings.findChildViewById(inflate, 2131362018);
        // The last check is inverted: a present fifth button returns the binding, otherwise
        // control falls to the throw below. The root cast assumes a LinearLayout at the top of the
        // layout.
        if (button5 != null) {
            return new ButtonPanelBinding((LinearLayout) inflate, button, button2, button3, button4, button5);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362018)));
    }
}
