/*
 * Hands out one shared exception with an empty stack trace, or a fresh one on each call under
 * debugMode.
 */
package app.barcode;

public final class CachedException extends PolicyInit {

    private static final CachedException instance = new CachedException();

    static {
        instance.setStackTrace(PolicyInit.emptyStackTrace);
    }

    public static CachedException getInstance() {
        return debugMode ? new CachedException() : instance;
    }

}
