/*
 * Abstract data-binding base for a rating form with an input field, a RatingBar and two text
 * views; inflate builds the library's binding for one layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RatingFormBinding extends ViewDataBinding {
    public final EditText inputField;
    public final RatingBar ratingBar;
    public final TextView subtitleView;
    public final TextView titleView;

    protected RatingFormBinding(Object obj, View view, EditText editText, RatingBar ratingBar, TextView textView, TextView textView2) {
        // The 0 tells ViewDataBinding there are no observable local fields. The first TextView
        // argument becomes titleView and the second becomes subtitleView.
        super(obj, view, 0);
        this.inputField = editText;
        this.ratingBar = ratingBar;
        this.titleView = textView;
        this.subtitleView = textView2;
    }

    public static RatingFormBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent supplies LayoutParams for the root, but with attachToRoot false the view is
        // not added to it.
        RatingFormBinding ratingFormBinding = (RatingFormBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558507, viewGroup, false, DataBindingUtil.getDefaultComponent());
        return ratingFormBinding;
    }
}
