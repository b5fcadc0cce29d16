package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import free.proxy.browser.privatbrowser.sites.unblock.widget.IconButton;

/**
 * Base for bindings exposing an IconButton and a TextView, both passed in by the subclass after
 * view mapping.
 */
public abstract class IconButtonTextBindingBase extends ViewDataBinding {

    @NonNull
    public final IconButton iconButton;

    @NonNull
    public final TextView textView;

/**
   * This constructor will initialize all of the final fields, but will not assign any of the
   * others.
   */
    protected IconButtonTextBindingBase(final Object bindingComponent, final View root,
                                        final IconButton iconButton, final TextView textView) {
        // Zero observable fields are tracked.
        super(bindingComponent, root, 0);
        this.iconButton = iconButton;
        this.textView = textView;
    }
}
