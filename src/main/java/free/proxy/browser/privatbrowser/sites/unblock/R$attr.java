/*
 * Defines six int constants whose values rise by one per field, in character order of their
 * mbridge_ names.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

public final class R$attr {
    public static final int mbridge_click = 2130969498;
    public static final int mbridge_data = 2130969499;
    public static final int mbridge_effect = 2130969500;
    public static final int mbridge_effect_strategy = 2130969501;
    public static final int mbridge_report = 2130969502;
    public static final int mbridge_strategy = 2130969503;
}
