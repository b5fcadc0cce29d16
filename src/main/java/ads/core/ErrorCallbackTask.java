/*
 * Carries a failed load's request code, error and extra parameters to the main thread. There, run
 * hands them to the callback's postLoadResult in one call; notifyNoFill creates this task.
 */
package ads.core;

import ads.loader.AdHandler;

import java.util.HashMap;
import java.util.Map;

final class ErrorCallbackTask implements Runnable {
    final AdHandler listener;
    final int requestCode;
    final AdError2 error;
    final Map params;

    ErrorCallbackTask(AdHandler callback, int requestCode, AdError2 error, HashMap params) {
        this.listener = callback;
        this.requestCode = requestCode;
        this.error = error;
        this.params = params;
    }

    @Override
    public final void run() {
        final AdHandler callback = this.listener;
        final int requestCode = this.requestCode;
        final AdError2 error = this.error;
        final Map params = this.params;
        callback.postLoadResult(requestCode, error, params);
    }
}
