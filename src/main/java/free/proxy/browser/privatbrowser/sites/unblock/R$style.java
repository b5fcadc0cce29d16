/*
 * Holds four int constants with consecutive values from 2132018406 to 2132018409, ordered
 * alphabetically by name.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

public final class R$style {
    public static final int mbridge_common_activity_style = 2132018406;
    public static final int mbridge_reward_theme = 2132018407;
    public static final int mbridge_transparent_common_activity_style = 2132018408;
    public static final int mbridge_transparent_theme = 2132018409;
}
