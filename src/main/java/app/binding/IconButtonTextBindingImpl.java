package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import free.proxy.browser.privatbrowser.sites.unblock.widget.IconButton;

/**
 * Data binding for a ConstraintLayout that contains a text view and an icon button. Both are found
 * by scanning the view tree for their IDs and are passed to the base class. Its only state is the
 * dirty flag, which is set when the binding is built or invalidated and cleared when bindings
 * execute.
 */
public final class IconButtonTextBindingImpl extends IconButtonTextBindingBase {

  @Nullable private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers come from this map. The first ID fills bindings[1], read below as the TextView,
    // and the second fills bindings[2], the IconButton.
    sViewsWithIds.put(2131362906, 1);
    sViewsWithIds.put(2131362014, 2);
  }

  public IconButtonTextBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private IconButtonTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Order matters: the base constructor takes the button before the text, which is the reverse
    // of their slot order.
    super(bindingComponent, root, (IconButton) bindings[2], (TextView) bindings[1]);
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Guarded by this object's lock, the same lock hasPendingBindings and executeBindings use, so
    // the flag is read and written under one monitor.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
