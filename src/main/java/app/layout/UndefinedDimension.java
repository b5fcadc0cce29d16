/*
 * Singleton marker for an unset dimension, compared by identity and printing a fixed label.
 */
package app.layout;

import prefs.PrefsProvider;

public final class UndefinedDimension extends PrefsProvider {
    public static final UndefinedDimension UNDEFINED = new UndefinedDimension();

    public final String toString() {
        return "Dimension.Undefined";
    }
}
