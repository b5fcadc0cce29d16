/*
 * Holds a root view group, one child view and a variant number that tells which kind of layout the
 * root is. getRoot chooses the root's type from the variant. The typed getters cast rootGroup
 * directly, so the variant passed in must match the root's actual class. The child is exposed both
 * as childView and through getLoadingImage.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameOrLinearBinding implements ViewBinding {
  /**
   * Not checked against rootGroup at construction, so a mismatch shows up later as a
   * ClassCastException in a getter.
   */
  public final int variant;

  @NonNull
  private final ViewGroup rootGroup;

  @NonNull
  public final View childView;

  public FrameOrLinearBinding(final int variant, @NonNull final View childView,
                              @NonNull final ViewGroup rootGroup) {
      this.variant = variant;
      this.rootGroup = rootGroup;
      this.childView = childView;
  }

  @NonNull
  public final FrameLayout getFrameRoot() {
      final FrameLayout frameLayout;
      final int i = variant;
      final ViewGroup viewGroup = rootGroup;
      // Both branches perform the same cast, so getFrameRoot fails for any root that is not a
      // FrameLayout, whatever the variant.
      switch (i) {
          case 0: frameLayout = (FrameLayout) viewGroup;
              break;
          default: frameLayout = (FrameLayout) viewGroup;
              break;
      }
      return frameLayout;
  }

  @NonNull
  public final LinearLayout getLinearRoot() {
      final LinearLayout linearLayout;
      final int i = variant;
      final ViewGroup viewGroup = rootGroup;
      switch (i) {
          // Only a default branch exists, so the cast is tried for every variant. Call this only
          // when the root is a LinearLayout.
          default: linearLayout = (LinearLayout) viewGroup;
              break;
      }
      return linearLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
      final View view;
      final ViewGroup viewGroup;
      // variant 1 is rooted in a LinearLayout, every other variant in a FrameLayout
      switch (variant) {
          case 0: {
              view = getFrameRoot();
              break;
          }
          case 1: {
              viewGroup = rootGroup;
              view = (LinearLayout) viewGroup;
              break;
          }
          default: view = getFrameRoot();
      }
      return view;
  }

  /**
   * The name LoadingDialog uses for childView (the rotating image).
   */
  @NonNull
  public final View getLoadingImage() {
      return childView;
  }
}
