package app.scope;

/**
 * Shared {@link FlagProvider} whose flags are all flags except the
 * first and second flag groups of {@link FlagSource}.
 */
public final class FlagDefaults extends FlagProvider {

    /**
     * One shared instance; its flag mask is computed once when the class initializes.
     */
    public static final FlagDefaults INSTANCE = new FlagDefaults();

    // All flags minus the first and second flag groups.
    private static final int flags = ~(FlagSource.getFirstFlags() | FlagSource.getSecondFlags()) & FlagSource.getAllFlags();

    @Override public final int getFlags(){ return flags; }
}
