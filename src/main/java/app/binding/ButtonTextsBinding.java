/*
 * Inflates a layout with no parent and checks that its button, image, guideline and two text views
 * are all present, but keeps references only to the root ConstraintLayout and the button. If a
 * child is missing, inflate throws a NullPointerException that names that child's resource.
 * Otherwise getRootLayout and getRoot both return the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import free.proxy.browser.privatbrowser.sites.unblock.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonTextsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Button button;

  /**
   * Private, so instances come only from inflate, and only after every required child has been
   * found.
   */
  private ButtonTextsBinding(@NonNull final ConstraintLayout rootLayout,
                             @NonNull final Button button) {
      this.rootLayout = rootLayout;
      this.button = button;
  }

  @NonNull
  public static ButtonTextsBinding inflate(@NonNull final LayoutInflater inflater) {
      // A null root with attachToRoot false leaves the view detached, so the caller must add
      // getRoot to a parent itself.
      final View view = inflater.inflate(2131558695, null, false);
      // i always holds the ID looked up last, so when a check fails the message below names that
      // view. For example, if the image is missing, i still holds the second ID assigned.
      int i = 2131362019;
      final Button button = (Button) ViewBindings.findChildViewById(view, i);
      if (button != null) {
          i = 2131362252;
          if ((ImageView) ViewBindings.findChildViewById(view, i) != null) {
              i = R.id.line1;
              if ((Guideline) ViewBindings.findChildViewById(view, i) != null) {
                  i = 2131362885;
                  if ((TextView) ViewBindings.findChildViewById(view, i) != null) {
                      i = 2131362886;
                      if ((TextView) ViewBindings.findChildViewById(view, i) != null) {
                          // The cast assumes the layout's root is a ConstraintLayout. The image,
                          // guideline and texts are checked but not stored.
                          return new ButtonTextsBinding((ConstraintLayout) view, button);
                      }
                  }
              }
          }
      }
      final String resourceName = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
