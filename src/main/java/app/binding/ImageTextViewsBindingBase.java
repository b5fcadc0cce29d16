/*
 * Abstract data binding base that holds one image view and two text views, which subclasses fill
 * through the protected constructor. The 0 passed to the superclass means it tracks no observable
 * local fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Subclasses decide which mapped views fill these final fields, and each field is set once.
 */
public abstract class ImageTextViewsBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

/**
   * This constructor will initialize all of the final fields, but will not assign any of the
   * others.
   */
    protected ImageTextViewsBindingBase(final Object bindingComponent, final View root,
                                        final ImageView imageView, final TextView firstText,
                                        final TextView secondText) {
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
