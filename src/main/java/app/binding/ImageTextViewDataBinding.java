/*
 * Abstract data-binding base holding one image view and two text views that subclasses pass in. It
 * declares zero observable local fields, and its constructor takes the title view before the
 * subtitle view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextViewDataBinding
extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView subtitleText;
    public final TextView titleText;

    protected ImageTextViewDataBinding(Object obj, View view, ImageView imageView, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.imageView = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }
}
