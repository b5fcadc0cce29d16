/*
 * Value type for a strictly positive pixel count. Two instances are equal when their counts match,
 * the count is also the hash, and toString prints the bare number.
 */
package app.layout;

import prefs.PrefsProvider;

public final class Pixels extends PrefsProvider {
    public final int px;

    public Pixels(int px) {
        this.px = px;
        // Pixels(0) or any negative count throws IllegalArgumentException.
        if (!(px > 0)) {
            throw new IllegalArgumentException("px must be > 0.".toString());
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Pixels) && this.px == ((Pixels) obj).px;
    }

    public final int hashCode() {
        return this.px;
    }

    public final String toString() {
        return String.valueOf(this.px);
    }
}
