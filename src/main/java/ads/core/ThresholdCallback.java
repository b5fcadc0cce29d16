package ads.core;

import ads.AdCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Wraps an AdCallback so that successes pass through only once enough of them have come in, and
 * only the first error passes through.
 */
final class ThresholdCallback implements AdCallback {
    final int threshold;
    final AdCallback listener;
    private final AtomicInteger count;
    private final AtomicBoolean fired;

    ThresholdCallback(int threshold, AdCallback callback) {
        this.threshold = threshold;
        this.listener = callback;
        this.count = new AtomicInteger(0);
        this.fired = new AtomicBoolean(false);
    }

    @Override
    public final void onSuccess() {
        // onSuccess never sets fired, so every call at or past the threshold forwards again. With
        // threshold 2, call 1 forwards nothing and calls 2 and 3 both forward. After an error, no
        // success is forwarded.
        if (this.count.incrementAndGet() >= this.threshold && !this.fired.get()) {
            this.listener.onSuccess();
        }
    }

    @Override
    public final void onError(String error) {
        // compareAndSet lets just one error through, even when errors come in from several
        // threads.
        if (this.fired.compareAndSet(false, true)) {
            this.listener.onError(error);
        }
    }
}
