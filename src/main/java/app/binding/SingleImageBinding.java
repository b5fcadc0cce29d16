/*
 * Inflates a layout without a parent and requires one image view to be present. It keeps only the
 * root ConstraintLayout, which getRootLayout and getRoot both return.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  private SingleImageBinding(@NonNull final ConstraintLayout rootLayout) {
      this.rootLayout = rootLayout;
  }

  @NonNull
  public static SingleImageBinding inflate(@NonNull final LayoutInflater inflater) {
      // Nothing is attached here, so the caller adds getRoot to a parent.
      final View view = inflater.inflate(2131558694, null, false);
      int i = 2131362252;
      // The image is checked but not stored. When it is absent, the exception message carries its
      // resource name.
      if ((ImageView) ViewBindings.findChildViewById(view, i) == null) {
          final String resourceName = view.getResources().getResourceName(i);
          throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      // The cast assumes the layout root is a ConstraintLayout.
      return new SingleImageBinding((ConstraintLayout) view);
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
      return rootLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
      return rootLayout;
  }
}
