/*
 * Data binding for a ConstraintLayout that finds two text views and an image view by ID and passes
 * them to ImageTextViewsBindingBase. It declares no variables, so after construction the only
 * remaining work is clearing the dirty flag when bindings execute.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ImageTextViewsBindingImpl extends ImageTextViewsBindingBase {

  @Nullable private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131362907, 1);
    sViewsWithIds.put(2131362880, 2);
    // Slot 3 holds the image. Slots 1 and 2 hold the texts.
    sViewsWithIds.put(2131362273, 3);
  }

  public ImageTextViewsBindingImpl(View root, DataBindingComponent bindingComponent) {
    // Size 4 covers the root at slot 0 plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ImageTextViewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes the image first, then slot 2 as firstText and slot 1 as secondText, which is
    // the reverse of the map's order.
    super(bindingComponent, root, (ImageView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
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
