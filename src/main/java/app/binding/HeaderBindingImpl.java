/*
 * Data-binding implementation that extends DownloadedItemBinding. The static table places six
 * views in slots 1 to 6 of a 7-slot array, with the root ConstraintLayout in slot 0. The
 * constructor passes slots 1 to 6 to the parent as a FrameLayout, two ImageViews and three
 * TextViews. With no bound variables, the rebind cycle only sets and clears a dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import free.proxy.browser.privatbrowser.sites.unblock.R;

public final class HeaderBindingImpl extends DownloadedItemBinding {
    private static final SparseIntArray idIndexMap = new SparseIntArray();
    private long pendingFlags = -1;

    static {
        idIndexMap.put(2131362189, 1);
        idIndexMap.put(R.id.icon, 2);
        idIndexMap.put(2131362888, 3);
        idIndexMap.put(2131362889, 4);
        idIndexMap.put(2131362241, 5);
        idIndexMap.put(2131362927, 6);
    }

    public HeaderBindingImpl(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, idIndexMap));
    }

    private HeaderBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are not passed in numeric order. Slot 5 goes in as the second ImageView, ahead of
        // the TextViews from slots 3, 4 and 6.
        super(component, view, (FrameLayout) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[4],
                (TextView) bindings[6]);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag registers this binding on the view.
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
