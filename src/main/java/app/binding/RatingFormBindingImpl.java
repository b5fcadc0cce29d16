/*
 * Data-binding implementation for a rating form. The static table places four views in slots 1 to
 * 4 of a 5-slot array, and slot 0 holds the root FrameLayout kept in rootFrame. The constructor
 * passes an EditText, a RatingBar and two TextViews to RatingFormBinding in slot order 3, 1, 2, 4.
 * Nothing is bound to variables, so rebinding only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.proxy.browser.privatbrowser.sites.unblock.R;

public final class RatingFormBindingImpl extends RatingFormBinding {
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    private final FrameLayout rootFrame;
    /**
     * -1 means every bit is set, so the binding counts as pending from construction until
     * executeBindings runs.
     */
    private long pendingFlags = -1;

    static {
        idIndexMap.put(R.id.rating_bar, 1);
        idIndexMap.put(2131362874, 2);
        idIndexMap.put(2131362150, 3);
        idIndexMap.put(2131362910, 4);
    }

    public RatingFormBindingImpl(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, idIndexMap));
    }

    private RatingFormBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (EditText) bindings[3], (RatingBar) bindings[1],
                (TextView) bindings[2], (TextView) bindings[4]);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        // requestRebind schedules the pass that ends in executeBindings, which resets the flag to
        // 0.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int viewId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }
}
