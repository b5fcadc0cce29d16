package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import free.proxy.browser.privatbrowser.sites.unblock.widget.IconButton;

/**
 * Data binding for a ConstraintLayout whose view tree is scanned for two IDs. The icon button
 * found in slot 2 is passed to the base class. With no variables or observed fields, the binding
 * is dirty only between construction and its first executeBindings.
 */
public final class IconButtonTextAltBindingImpl extends IconButtonOnlyBindingBase {

  @Nullable private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362906, 1);
    sViewsWithIds.put(2131362014, 2);
  }

  public IconButtonTextAltBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Size 3 leaves room for the root at slot 0 and the two mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private IconButtonTextAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (IconButton) bindings[2]);
    // -1 marks every flag dirty until invalidateAll sets it to 1 below. In either state
    // hasPendingBindings reports true.
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules executeBindings through requestRebind, and executeBindings resets the flags to
    // zero.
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
