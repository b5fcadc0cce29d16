/*
 * Concrete binding for the item layout. It maps the layout's views into an array once and hands
 * the divider and label to BaseItemBinding. It also tracks one dirty flag, which invalidateAll
 * sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ItemBinding extends BaseItemBinding {
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 sets every bit, so a new binding reports pending bindings until executeBindings first
     * runs.
     */
    private long pendingFlags = -1;
    private final FrameLayout rootFrame;

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        // Accepts any variable id and value without storing anything.
        return true;
    }

    static {
        // Keys are view ids and values are slots in the four-slot array that mapBindings fills.
        // Slot 0, which no entry here uses, is read as the root FrameLayout.
        viewIdMap.put(2131362275, 1);
        viewIdMap.put(2131362295, 2);
        viewIdMap.put(2131362869, 3);
    }

    public ItemBinding(View view, DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, viewIdMap));
    }

    private ItemBinding(View view, DataBindingComponent dataBindingComponent, Object[] objArr) {
        super(dataBindingComponent, view, (View) objArr[2], (TextView) objArr[3]);
        ImageView imageView = (ImageView) objArr[1];
        this.rootFrame = (FrameLayout) objArr[0];
        this.rootFrame.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
