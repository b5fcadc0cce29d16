/*
 * Binds a LinearLayout-rooted layout with two texts. A 3-slot array holds the root at slot 0 and
 * the two mapped views at slots 1 and 2. The constructor swaps them, so slot 2 becomes primaryText
 * and slot 1 becomes secondaryText. The rebind cycle only sets and clears pendingFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TextPairBindingImpl extends TextPairBinding {
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    private long pendingFlags = -1;

    static {
        // For example, the view with ID 2131362907 goes to slot 1 and so becomes secondaryText.
        idIndexMap.put(2131362907, 1);
        idIndexMap.put(2131362876, 2);
    }

    public TextPairBindingImpl(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, idIndexMap));
    }

    private TextPairBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (TextView) bindings[2], (TextView) bindings[1]);
        LinearLayout rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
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
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int viewId) {
        // No observables are registered, so field changes never request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts every variable id without storing it.
        return true;
    }
}
