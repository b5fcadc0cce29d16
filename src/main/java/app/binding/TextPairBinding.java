/*
 * Abstract data-binding base that holds two text views. It passes 0 observable fields to
 * ViewDataBinding, and subclasses supply the root and both views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
    public final TextView primaryText;

    public final TextView secondaryText;

    protected TextPairBinding(Object bindingContext, View root, TextView primaryText, TextView secondaryText) {
        super(bindingContext, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
