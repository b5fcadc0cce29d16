/*
 * Inflates a ConstraintLayout layout, adds it to the given parent and looks up one image view and
 * four text views, keeping all five. Each lookup must succeed before the next one runs. The first
 * lookup that fails stops inflate with a NullPointerException naming the missing resource. getRoot
 * returns the root layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourTextImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  private FourTextImageBinding(@NonNull final ConstraintLayout rootLayout,
                               @NonNull final ImageView imageView,
                               @NonNull final TextView firstText,
                               @NonNull final TextView secondText,
                               @NonNull final TextView thirdText,
                               @NonNull final TextView fourthText) {
      this.rootLayout = rootLayout;
      this.imageView = imageView;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
  }

  @NonNull
  public static FourTextImageBinding inflate(@NonNull final LayoutInflater inflater,
                                             @NonNull final ViewGroup parent) {
      // The parent supplies layout parameters for the root, while attachToRoot false leaves
      // attaching to the explicit addView below.
      final View view = inflater.inflate(2131558730, parent, false);
      // The view joins the parent before any lookup, so it stays in the parent even when a
      // required child is missing and the exception is thrown.
      parent.addView(view);
      // i is overwritten with each ID just before its lookup, so after a failure it holds that ID.
      // For example, when secondText is absent, i holds the third ID assigned.
      int i = 2131362272;
      final ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
      if (imageView != null) {
          i = 2131362871;
          final TextView firstText = (TextView) ViewBindings.findChildViewById(view, i);
          if (firstText != null) {
              i = 2131362873;
              final TextView secondText = (TextView) ViewBindings.findChildViewById(view, i);
              if (secondText != null) {
                  i = 2131362901;
                  final TextView thirdText = (TextView) ViewBindings.findChildViewById(view, i);
                  if (thirdText != null) {
                      i = 2131362932;
                      final TextView fourthText = (TextView) ViewBindings.findChildViewById(view, i);
                      if (fourthText != null) {
                          // Reached only when all five lookups returned non-null. The cast assumes
                          // the inflated root is a ConstraintLayout.
                          return new FourTextImageBinding((ConstraintLayout) view, imageView,
                                  firstText, secondText, thirdText, fourthText);
                      }
                  }
              }
          }
      }
      final String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  @Override
  public final View getRoot() {
      return rootLayout;
  }
}
