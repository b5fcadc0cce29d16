/*
 * Data binding that scans a ConstraintLayout for two child IDs and passes the icon button from
 * slot 2 to its base class. With no variables, the binding work only clears the dirty flag that
 * construction and invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import free.proxy.browser.privatbrowser.sites.unblock.widget.IconButton;

public final class IconButtonTextSecondBindingImpl extends IconButtonOnlyAltBindingBase {

  @Nullable private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362906, 1);
    // Mapped to slot 2, which the constructor casts to IconButton. The cast fails if the view with
    // this ID is of another type.
    sViewsWithIds.put(2131362014, 2);
  }

  public IconButtonTextSecondBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private IconButtonTextSecondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (IconButton) bindings[2]);
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Called last, so the base fields and the root tag are in place before a rebind is requested.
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
      // Any nonzero value, including the initial -1, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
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
