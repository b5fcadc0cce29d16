/*
 * Lifecycle callbacks that pass only activity destruction on to the AdCacheManager given at
 * construction. The other six callbacks do nothing. Events arrive only after the instance is
 * registered with an Application.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Lifecycle callbacks of the ad cache: when an activity is destroyed, the ads cached for it are
 * dropped (AdCacheManager.onActivityDestroyed).
 */
final class RecallRepository implements Application.ActivityLifecycleCallbacks {
    private final AdCacheManager cache;

    RecallRepository(AdCacheManager cache) {
        this.cache = cache;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The static helper takes the cache explicitly, so the instance given to the constructor
        // decides which cache is cleared.
        AdCacheManager.onActivityDestroyed(cache, activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
