/*
 * Caches the first value the wrapped Provider returns and serves it on every later get. The check,
 * lock and recheck pattern ensures that calls racing on first use ask the delegate only once.
 */
package inject;

import javax.inject.Provider;

/** Wraps a provider so it is asked once and its value kept (a scoped binding, DI). */
public final class ScopedProvider<T> implements Provider<T> {
    /**
     * A sentinel that marks "not fetched yet" and differs from any real result, so even a null
     * from the delegate is cached and not fetched again.
     */
    private static final Object UNSET = new Object();
    private volatile Provider<T> delegate;
    private volatile Object value = UNSET;

    private ScopedProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> Provider<T> wrap(Provider<T> delegate) {
        return delegate instanceof ScopedProvider ? delegate : new ScopedProvider<>(delegate);
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = delegate.get();
                    value = result;
                    // The delegate is dropped once its value is stored; no later get reaches it.
                    delegate = null;
                }
            }
        }
        return (T) result;
    }
}
