/*
 * Wraps an already inflated ConstraintLayout together with two text views and a variant number.
 * Nothing is looked up, so the caller supplies every view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchableTextBinding implements ViewBinding {
  public final int variant;

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public SwitchableTextBinding(@NonNull final ConstraintLayout rootLayout,
                               @NonNull final TextView firstText,
                               @NonNull final TextView secondText, final int variant) {
      // Stored as given, with no range check.
      this.variant = variant;
      this.rootLayout = rootLayout;
      this.firstText = firstText;
      this.secondText = secondText;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
      return rootLayout;
  }

  @NonNull
  @Override
  public final View getRoot() {
      final View view;
      final int i1 = variant;
      final ConstraintLayout constraintLayout = rootLayout;
      // Both branches return the same root, so the variant never changes the result.
      switch (i1) {
          case 0: view = constraintLayout;
              break;
          default: view = constraintLayout;
              break;
      }
      return view;
  }
}
