/*
 * Declares an empty public final class with no fields or methods.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

public final class R$xml {
}
