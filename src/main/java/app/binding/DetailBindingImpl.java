/*
 * Data-binding implementation for a detail layout. A static table maps view IDs to array slots,
 * and the public constructor has the library fill a 20-slot array from the inflated tree. The
 * private constructor then passes nine of those views to DetailBinding. No variables or
 * observables are bound, so the rebind cycle only moves a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.proxy.browser.privatbrowser.sites.unblock.R;

public final class DetailBindingImpl extends DetailBinding {
    /**
     * Slot 0 is left for the root. Each entry puts the view with that ID at the given slot, so
     * R.id.barrier lands in bindings[1].
     */
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so a new binding reports pending work until
     * executeBindings first runs.
     */
    private long pendingFlags = -1;

    static {
        idIndexMap.put(R.id.barrier, 1);
        idIndexMap.put(2131362895, 2);
        idIndexMap.put(2131362902, 3);
        idIndexMap.put(2131362900, 4);
        idIndexMap.put(2131362928, 5);
        idIndexMap.put(2131362892, 6);
        idIndexMap.put(2131362876, 7);
        idIndexMap.put(2131362899, 8);
        idIndexMap.put(2131362914, 9);
        idIndexMap.put(2131362896, 10);
        idIndexMap.put(2131362909, 11);
        idIndexMap.put(2131362897, 12);
        idIndexMap.put(2131362911, 13);
        idIndexMap.put(2131362893, 14);
        idIndexMap.put(2131362882, 15);
        idIndexMap.put(2131362898, 16);
        idIndexMap.put(2131362913, 17);
        idIndexMap.put(2131362894, 18);
        idIndexMap.put(2131362258, 19);
    }

    public DetailBindingImpl(View view, DataBindingComponent component) {
        // The 20 is one root slot plus the 19 IDs mapped in the static block.
        this(component, view, ViewDataBinding.mapBindings(component, view, 20, null,
                idIndexMap));
    }

    private DetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order is fixed by these indices: the view mapped to 19 becomes the ImageView
        // argument, and a view of another type at any slot throws ClassCastException here.
        super(component, view, (ImageView) bindings[19], (TextView) bindings[7],
                (TextView) bindings[15], (TextView) bindings[3], (TextView) bindings[11],
                (TextView) bindings[13], (TextView) bindings[17], (TextView) bindings[9],
                (TextView) bindings[5]);

        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        constraintLayout.setTag(null);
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
    public boolean setVariable(int variableId, Object object) {
        return true;
    }
}
