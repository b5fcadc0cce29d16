/*
 * Provides a shared RxJava Throwable consumer whose accept does nothing, so any error passed to it
 * is dropped without logging or rethrowing.
 */
package free.proxy.browser.privatbrowser.sites.unblock;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumer that ignores errors.
 */
final class IgnoreErrorConsumer implements Consumer<Throwable> {

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override public void accept(Throwable throwable) {}
}
