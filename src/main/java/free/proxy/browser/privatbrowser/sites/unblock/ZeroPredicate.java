/*
 * RxJava predicate that is true when a number's long value is zero. Fractions such as 0.5 also
 * pass, because longValue truncates them to 0.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

import io.reactivex.rxjava3.functions.Predicate;

/**
 * Checks if a number is zero.
 */
final class ZeroPredicate implements Predicate<Number> {

    public static final ZeroPredicate INSTANCE = new ZeroPredicate();

    @Override public boolean test(Number number) { return number.longValue() == 0; }
}
