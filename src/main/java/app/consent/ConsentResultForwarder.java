/*
 * Wraps a caller's ConsentCallback so that each UMP result first passes through
 * ConsentManager.onFormDismissed. That call applies SDK consent and may release the wait latch
 * before the caller's callback runs.
 */
package app.consent;

import com.google.android.ump.FormError;

public final class ConsentResultForwarder implements ConsentCallback
{
    public final ConsentManager manager;
    public final ConsentCallback callback;

    public ConsentResultForwarder(ConsentManager manager, ConsentCallback callback)
    {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onResult(FormError error, String status)
    {
        ConsentManager.onFormDismissed(this.manager, this.callback, error, status);
    }
}
