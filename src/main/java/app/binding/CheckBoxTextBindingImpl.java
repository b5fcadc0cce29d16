/*
 * Data binding for a LinearLayout that holds a check box and a text view. The constructor maps the
 * view tree into array slots, passes the two views to the base class and marks the binding dirty.
 * It declares no variables, so executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class CheckBoxTextBindingImpl extends CheckBoxTextBindingBase {

  /**
   * Maps each child view ID to its slot in the array that mapBindings fills. Slot 0 holds the
   * root.
   */
  @Nullable private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362037, 1);
    sViewsWithIds.put(2131362824, 2);
  }

  public CheckBoxTextBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Array size 3 covers the root plus the two mapped children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private CheckBoxTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (CheckBox) bindings[1], (TextView) bindings[2]);
    mDirtyFlags = -1L;
    ((LinearLayout) bindings[0]).setTag(null);
    // The root's layout tag is cleared first, then this binding is stored on the root, so the
    // binding can later be found from that view.
    setRootTag(root);
    // Sets the dirty flag to 1 and schedules executeBindings through requestRebind.
    // hasPendingBindings stays true until that runs.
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
