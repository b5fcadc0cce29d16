/*
 * Gives a bookmark row's delete and edit buttons, its icon and its two text views as final fields,
 * set once by the subclass through the constructor; BookmarkViewHolder hands this binding to
 * callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of IconTextBindingImpl (item_bookmark): a bookmark row.
 */
public abstract class IconTextBinding extends ViewDataBinding {

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final AppCompatImageView iconImageView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView url;

    protected IconTextBinding(Object bindingComponent, View root, ImageView deleteButton,
                              ImageView editButton, AppCompatImageView iconImageView, TextView title,
                              TextView url) {
        // Zero observable local fields: the binding only holds views and tracks no observable
        // data.
        super(bindingComponent, root, 0);
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.iconImageView = iconImageView;
        this.title = title;
        this.url = url;
    }
}
