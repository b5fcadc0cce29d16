package app.util;

/** String-building helpers (R8 outlines of the app's toString code). */
public final class StringUtils {
  private StringUtils() {}

  /** Appends value and the closing char, then returns the text. */
  public static String appendAndToString(StringBuilder sb, int value, char end) {
    return sb.append(value).append(end).toString();
  }
}
