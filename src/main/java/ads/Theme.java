package ads;

/**
 * Ad visual theme.
 * */
public enum Theme {
    /**
     * Variant registered in ConfigRegistry under the key "content_theme".
     */
    LIGHT,
    DARK
}
