/*
 * Data binding for a layout whose views go to the DownloadingItemBinding superclass; it has no
 * variables, so a binding pass only clears the pending flag. The public constructor collects the
 * views into slots and the private one casts them. invalidateAll, hasPendingBindings and
 * executeBindings coordinate through pendingFlags under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import free.proxy.browser.privatbrowser.sites.unblock.R;

public final class ProgressButtonBinding extends DownloadingItemBinding {
    /**
     * Maps view ids to slots 1 to 6 of the array mapBindings fills. Slot 0 isn't listed here, and
     * the constructor reads it as a ConstraintLayout.
     */
    private static final SparseIntArray viewIdToIndex;
    /**
     * Nonzero means a rebind is pending: the constructor's invalidateAll turns the initial -1 into
     * 1, and executeBindings resets it to 0.
     */
    private long pendingFlags = -1;

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(2131362189, 1);
        viewIdToIndex.put(R.id.progress_bar, 2);
        viewIdToIndex.put(free.proxy.browser.privatbrowser.sites.unblock.R.id.icon, 3);
        viewIdToIndex.put(2131362888, 4);
        viewIdToIndex.put(2131362889, 5);
        viewIdToIndex.put(2131362241, 6);
    }

    public ProgressButtonBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdToIndex));
    }

    private ProgressButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order, so slot 6 comes second.
        // Each cast throws ClassCastException if the view under that id has another type.
        super(bindingComponent, root, (FrameLayout) bindings[1], (ImageButton) bindings[6], (ProgressBar) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
        final ImageView mboundView3 = (ImageView) bindings[3];

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Returns true for every variableId and stores nothing.
     */
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0;
        }
    }
}
