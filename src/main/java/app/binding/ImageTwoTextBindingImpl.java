/*
 * Data binding for a ConstraintLayout with an image view and two text views, found by ID in one
 * scan of the tree. They are passed to the superclass constructor as the image, the slot 2 text,
 * then the slot 1 text. It has no variables or observable fields, so the dirty flag is its whole
 * state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ImageTwoTextBindingImpl extends ImageTextViewDataBinding {

  @Nullable private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362907, 1);
    sViewsWithIds.put(2131362880, 2);
    // The two text IDs above are the same as in ImageTextViewsBindingImpl. Only this image ID
    // differs.
    sViewsWithIds.put(2131362263, 3);
  }

  public ImageTwoTextBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ImageTwoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
    mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Requests the first rebind. Until it runs, hasPendingBindings returns true.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Synchronized like hasPendingBindings and invalidateAll, so the flag is always read and
    // written under one lock.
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
