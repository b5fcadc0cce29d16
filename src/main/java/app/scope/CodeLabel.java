package app.scope;

/**
 * Pair carrying an integer {@link #code} and a {@link #label}.
 */
final class CodeLabel {

    private final int code;
    private final String label;

    /**
     * Both values are fixed here. The label is stored as given, including null.
     */
    public CodeLabel(int code, String label) {
        this.code  = code;
        this.label = label;
    }

    public final int getCode(){ return code; }
    public final String getLabel(){ return label; }
}
