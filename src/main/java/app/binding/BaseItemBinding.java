/*
 * Abstract data-binding base that exposes a divider view and a label; inflate builds the binding
 * for one layout through the data-binding library's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final View divider;
    public final TextView label;

    public static BaseItemBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with a null parent and is not attached. The cast holds only if
        // the binding the library creates for this layout extends this class.
        BaseItemBinding binding = (BaseItemBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558504, null, false, DataBindingUtil.getDefaultComponent());
        return binding;
    }

    protected BaseItemBinding(Object obj, View view, View view2, TextView textView) {
        super(obj, view, 0);
        this.divider = view2;
        this.label = textView;
    }
}
