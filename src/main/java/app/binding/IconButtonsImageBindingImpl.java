/*
 * Data binding over a ConstraintLayout that maps five child IDs and keeps none of them, so the
 * base class receives only the root. Construction tags the root with this binding and requests a
 * rebind. After that, executeBindings clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class IconButtonsImageBindingImpl extends SimpleBindingBase {

  @Nullable private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    // The five IDs map to slots 1 through 5, so mapBindings is given size 6 to include the root in
    // slot 0.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362262, 1);
    sViewsWithIds.put(2131362245, 2);
    sViewsWithIds.put(2131362247, 3);
    sViewsWithIds.put(2131362020, 4);
    sViewsWithIds.put(2131362015, 5);
  }

  public IconButtonsImageBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private IconButtonsImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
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
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }
}
