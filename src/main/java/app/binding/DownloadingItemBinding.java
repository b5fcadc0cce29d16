/*
 * Keeps direct references to the five views of a download row, so callers reach them without
 * looking them up; the subclass passes them in once through the constructor and the final fields
 * never change after that.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of ProgressButtonBinding (item_downloading): a running download's row.
 */
public abstract class DownloadingItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout iconContainer;

    @NonNull
    public final ImageButton toggleView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView fileNameView;

    @NonNull
    public final TextView fileSizeView;

    protected DownloadingItemBinding(Object bindingComponent, View root, FrameLayout iconContainer,
                                     ImageButton toggleView, ProgressBar progressBar,
                                     TextView fileNameView, TextView fileSizeView) {
        // The third argument is the number of observable local fields; 0 means this binding
        // watches no observable data and only holds views.
        super(bindingComponent, root, 0);
        this.iconContainer = iconContainer;
        this.toggleView = toggleView;
        this.progressBar = progressBar;
        this.fileNameView = fileNameView;
        this.fileSizeView = fileSizeView;
    }
}
