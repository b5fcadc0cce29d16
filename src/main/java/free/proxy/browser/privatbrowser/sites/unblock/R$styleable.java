/*
 * Holds three final int arrays of two, one and four values; final fixes only the array references,
 * so their elements can still be written.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

public final class R$styleable {
    public static final int[] twoAttrIds = {2130969218, 2130969760};
    public static final int[] oneAttrId = {2130969987};
    public static final int[] fourAttrIds = {2130969812, 2130969813, 2130969814, 2130969815};
}
