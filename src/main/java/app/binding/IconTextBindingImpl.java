/*
 * Data-binding implementation for a layout with three images and two texts. The static table fills
 * slots 1 to 5 of a 6-slot array, slot 0 holds the root ConstraintLayout, and the private
 * constructor passes the slots to IconTextBinding in the order 5, 4, 1, 3, 2. Binding work is
 * limited to a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class IconTextBindingImpl extends IconTextBinding {
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    private long pendingFlags = -1;

    static {
        idIndexMap.put(2131362217, 1);
        idIndexMap.put(2131362835, 2);
        idIndexMap.put(2131362299, 3);
        idIndexMap.put(2131362137, 4);
        idIndexMap.put(2131362095, 5);
    }

    public IconTextBindingImpl(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, idIndexMap));
    }

    private IconTextBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1 must hold an AppCompatImageView, not just any ImageView, or the cast throws
        // ClassCastException.
        super(component, view, (ImageView) bindings[5], (ImageView) bindings[4],
                (AppCompatImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every variable id without storing the value, so callers see each
        // setVariable as handled.
        return true;
    }
}
