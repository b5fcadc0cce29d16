package app.scope;

/**
 * Singleton giving access to the default {@link functions.ItemCallback}.
 */
public final class Registry {

    static final Registry INSTANCE = new Registry();

    /**
     * Static access, so callers need no Registry instance to get the default callback.
     */
    public static functions.ItemCallback getDefault() {
        return Defaults.DEFAULT;
    }
}
