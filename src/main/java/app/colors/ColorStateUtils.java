/*
 * Static ColorStateList helpers. One builds a list with doubled alpha for the selected, focused
 * and default states, and one returns a transparent list in place of null. A third tests a state
 * set for enabled plus focused, pressed or hovered. The state arrays are built once in the static
 * initializer.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

public abstract class ColorStateUtils {
  private static final int[] ENABLED_PRESSED_STATE_SET;
  private static final int[] FOCUSED_STATE_SET;
  private static final int[] PRESSED_STATE_SET;
  private static final int[] SELECTED_PRESSED_STATE_SET;
  private static final int[] SELECTED_STATE_SET;

  static {
    // Initialize the default states.
    PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    FOCUSED_STATE_SET = new int[]{android.R.attr.state_focused};
    SELECTED_PRESSED_STATE_SET = new int[]{android.R.attr.state_selected, android.R.attr.state_pressed};
    SELECTED_STATE_SET = new int[]{android.R.attr.state_selected};
    ENABLED_PRESSED_STATE_SET = new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed};
  }

  public static ColorStateList doubleAlpha(ColorStateList colorStateList) {
    // The first matching row wins. Selected takes the selected+pressed color and focused takes the
    // focused color. StateSet.NOTHING matches any state and takes the pressed color.
    return new ColorStateList(new int[][]{
            SELECTED_STATE_SET, FOCUSED_STATE_SET, StateSet.NOTHING
    }, new int[]{
            getAlphaBoostedColor(colorStateList, SELECTED_PRESSED_STATE_SET),
            getAlphaBoostedColor(colorStateList, FOCUSED_STATE_SET),
            getAlphaBoostedColor(colorStateList, PRESSED_STATE_SET)
    });
  }

  private static int getAlphaBoostedColor(ColorStateList colorStateList, int[] states) {
    int defaultColor = 0;
    if (colorStateList != null) {
      defaultColor = colorStateList.getColorForState(states, colorStateList.getDefaultColor());
    }
    // Alpha doubles and caps at 255: 64 becomes 128 and 200 becomes 255. A null list yields 0,
    // transparent, which stays 0.
    return ColorUtils.setAlphaComponent(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255));
  }

  public static ColorStateList ensureNonNull(ColorStateList colorStateList) {
    if (colorStateList == null) return ColorStateList.valueOf(0);
    if (Build.VERSION.SDK_INT <= 27 && Color.alpha(colorStateList.getDefaultColor()) == 0) {
      Color.alpha(colorStateList.getColorForState(ENABLED_PRESSED_STATE_SET, 0));
    }
    return colorStateList;
  }

  public static boolean hasActiveState(int[] stateSet) {
    boolean enabled = false, active = false;
    // Order doesn't matter and both kinds are needed: {enabled, pressed} is true, while {pressed}
    // or {enabled} alone is false.
    for (int state : stateSet) {
      if (state == android.R.attr.state_enabled) enabled = true;
      else if (state == android.R.attr.state_focused || state == android.R.attr.state_pressed || state == android.R.attr.state_hovered)
        active = true;
    }
    return enabled && active;
  }
}
