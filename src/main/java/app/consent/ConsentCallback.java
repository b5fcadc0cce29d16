/*
 * Carries the outcome of a consent request, meaning any form error and the status name.
 */
package app.consent;

import com.google.android.ump.FormError;

public interface ConsentCallback
{
    void onResult(FormError error, String status);
}
