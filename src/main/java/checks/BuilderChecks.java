package checks;

/** Builder precondition of the DI component builders. */
public final class BuilderChecks {
    private BuilderChecks() {
    }

    public static void requireSet(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
