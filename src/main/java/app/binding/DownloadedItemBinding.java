/*
 * Abstract data-binding base for a download row: an icon inside a frame, an action image and three
 * texts for file name, size and date. All are kept as final fields set once by the subclass. As
 * with the other binding bases, the superclass tracks no observable local fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of HeaderBindingImpl (item_downloaded): a finished download's row.
 */
public abstract class DownloadedItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView actionView;

    @NonNull
    public final TextView fileNameView;

    @NonNull
    public final TextView fileSizeView;

    @NonNull
    public final TextView downloadDateView;

    protected DownloadedItemBinding(Object bindingComponent, View root, FrameLayout iconContainer,
                                    ImageView icon, ImageView actionView, TextView fileNameView,
                                    TextView fileSizeView, TextView downloadDateView) {
        // A local field count of 0 means that changes to bound variables must be pushed by the
        // code using this binding.
        super(bindingComponent, root, 0);
        this.iconContainer = iconContainer;
        this.icon = icon;
        this.actionView = actionView;
        this.fileNameView = fileNameView;
        this.fileSizeView = fileSizeView;
        this.downloadDateView = downloadDateView;
    }
}
