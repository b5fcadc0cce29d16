/*
 * Wraps a value as a Future that is done from construction: both get forms return it at once
 * without blocking, and cancel always reports false.
 */
package app.prefs;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** An already completed Future holding its value. */
final class ImmediateFuture implements Future {
    private final Object value;

    ImmediateFuture(Object value) {
        this.value = value;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    /**
     * The timeout and unit are ignored, so no TimeoutException can arise.
     */
    @Override
    public Object get(long timeout, TimeUnit unit) {
        return value;
    }
}
