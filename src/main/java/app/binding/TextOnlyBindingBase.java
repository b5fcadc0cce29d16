package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings exposing one TextView; the subclass supplies it and tracks zero observable
 * fields.
 */
public abstract class TextOnlyBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView textView;

/**
   * This constructor will initialize all of the final fields, but will not assign any of the
   * others.
   */
    protected TextOnlyBindingBase(final Object bindingComponent, final View root,
                                  final TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
