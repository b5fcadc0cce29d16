/*
 * Holds two int constants with consecutive values, ordered by name.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

public final class R$anim {
    public static final int mbridge_reward_activity_open = 2130772011;
    public static final int mbridge_reward_activity_stay = 2130772012;
}
