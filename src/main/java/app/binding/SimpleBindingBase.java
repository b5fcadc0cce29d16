/*
 * Abstract data binding base with no view fields. It passes the component and root up with zero
 * tracked observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBindingBase extends ViewDataBinding {

    protected SimpleBindingBase(final Object bindingComponent, final View root) {
        super(bindingComponent, root, 0);
    }
}
