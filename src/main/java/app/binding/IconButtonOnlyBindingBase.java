package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import free.proxy.browser.privatbrowser.sites.unblock.widget.IconButton;

/**
 * Base for bindings exposing a single IconButton, passed in by the subclass.
 */
public abstract class IconButtonOnlyBindingBase extends ViewDataBinding {

    @NonNull
    public final IconButton iconButton;

/**
   * This constructor will initialize all of the final fields, but will not assign any of the
   * others.
   */
    protected IconButtonOnlyBindingBase(final Object bindingComponent, final View root,
                                        final IconButton iconButton) {
        // Zero observable fields are tracked.
        super(bindingComponent, root, 0);
        this.iconButton = iconButton;
    }
}
