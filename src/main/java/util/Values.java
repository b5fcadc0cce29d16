package util;

/** Helper for values that are read only for their side effect (the read itself). */
public final class Values {
    private Values() {
    }

    /** Does nothing with the value. */
    public static void consume(Object value) {
    }
}
