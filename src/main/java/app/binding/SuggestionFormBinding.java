/*
 * Holds a LinearLayout root and the three inputs of a suggestion form. bind finds the three
 * children by id in turn and builds the binding through the AutoCompleteTextView constructor, or
 * throws a NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SuggestionFormBinding
implements ViewBinding {
    /**
     * 0 or 1 according to the constructor that ran; bind always produces 1.
     */
    public final int layoutType;
    private final LinearLayout rootLayout;
    public final TextView suggestionInput;
    public final EditText titleInput;
    public final EditText urlInput;

    /**
     * Arguments come as title, suggestion, url here but as suggestion, title, url in the other
     * constructor, so the same-typed EditTexts are easy to swap.
     */
    public SuggestionFormBinding(LinearLayout linearLayout, EditText editText, TextView textView, EditText editText2) {
        this.layoutType = 0;
        this.rootLayout = linearLayout;
        this.titleInput = editText;
        this.suggestionInput = textView;
        this.urlInput = editText2;
    }

    public SuggestionFormBinding(LinearLayout linearLayout, AutoCompleteTextView autoCompleteTextView, EditText editText, EditText editText2) {
        this.layoutType = 1;
        this.rootLayout = linearLayout;
        this.suggestionInput = autoCompleteTextView;
        this.titleInput = editText;
        this.urlInput = editText2;
    }

    public static SuggestionFormBinding bind(View view) {
        // n is set before each lookup, so after a miss it names that view: if 2131361998 is
        // absent, n stays at that value and the message reports it.
        int n = 2131361997;
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView)ViewBindings.findChildViewById(view, n);
        if (autoCompleteTextView != null) {
            n = 2131361998;
            EditText editText = (EditText)ViewBindings.findChildViewById(view, n);
            if (editText != null) {
                n = 2131361999;
                EditText editText2 = (EditText)ViewBindings.findChildViewById(view, n);
                if (editText2 != null) {
                    // The root cast happens after all lookups, so a missing child is reported
                    // before a non-LinearLayout root raises ClassCastException.
                    return new SuggestionFormBinding((LinearLayout)view, autoCompleteTextView, editText, editText2);
                }
            }
        }
        String string2 = view.getResources().getResourceName(n);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(string2));
        throw nullPointerException;
    }

    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
