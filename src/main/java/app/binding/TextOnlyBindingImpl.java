/*
 * Data binding for a ConstraintLayout with a single text view, found by ID and passed to
 * TextOnlyBindingBase. The constructor tags the root and requests a rebind. executeBindings then
 * only clears the dirty flag, because no variables exist.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class TextOnlyBindingImpl extends TextOnlyBindingBase {

  @Nullable private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362890, 1);
  }

  public TextOnlyBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Size 2 gives slot 0 to the root and slot 1 to the one mapped text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private TextOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast assumes the view with the mapped ID is a TextView.
    super(bindingComponent, root, (TextView) bindings[1]);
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
        // True from construction until the requested rebind has run executeBindings.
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
