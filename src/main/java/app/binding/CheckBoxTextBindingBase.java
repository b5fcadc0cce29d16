package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings exposing a CheckBox and a TextView; the subclass supplies both.
 */
public abstract class CheckBoxTextBindingBase extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TextView textView;

/**
   * This constructor will initialize all of the final fields, but will not assign any of the
   * others.
   */
    protected CheckBoxTextBindingBase(final Object bindingComponent, final View root,
                                      final CheckBox checkBox, final TextView textView) {
        // Zero observable fields are tracked.
        super(bindingComponent, root, 0);
        this.checkBox = checkBox;
        this.textView = textView;
    }
}
