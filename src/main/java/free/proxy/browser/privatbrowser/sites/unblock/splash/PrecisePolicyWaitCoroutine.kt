/*
 * Suspends the splash activity's coroutine and hands its continuation to an AccessibilityObserver,
 * stored in preferenceListener and registered for the "precise_policy" key; the cast requires
 * ProtoPreferences.
 */
package free.proxy.browser.privatbrowser.sites.unblock.splash

import backend.PrefsBackend
import app.prefs.ProtoPreferences
import kotlinx.coroutines.suspendCancellableCoroutine

// Suspends until the "precise_policy" preference listener resumes the continuation
internal suspend fun SplashActivity.waitPrecisePolicy(preferences: PrefsBackend) {
    suspendCancellableCoroutine<Unit> { continuation ->
        preferenceListener = AccessibilityObserver(preferences, continuation)
        (preferences as ProtoPreferences).registerKeyListener("precise_policy", preferenceListener)
    }
}
