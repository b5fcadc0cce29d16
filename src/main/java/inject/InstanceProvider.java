/*
 * Returns the one object given to of from every get call, so a value that is already built can be
 * used wherever a Provider is expected.
 */
package inject;

import javax.inject.Provider;

/** A provider of one given instance (DI). */
public final class InstanceProvider<T> implements Provider<T> {
    private final T instance;

    private InstanceProvider(T instance) {
        this.instance = instance;
    }

    public static <T> InstanceProvider<T> of(T instance) {
        return new InstanceProvider<>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
