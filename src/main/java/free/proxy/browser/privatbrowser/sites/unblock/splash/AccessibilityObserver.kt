package free.proxy.browser.privatbrowser.sites.unblock.splash

import android.content.SharedPreferences
import backend.PrefsBackend
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * The splash screen's "precise_policy" key listener: resumes the waiting continuation once the
 * policy flag reads true (the remote policy has been applied).
 */
class AccessibilityObserver(
    private val prefs: PrefsBackend,
    private val continuation: CancellableContinuation<Unit>
) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if (key == "precise_policy" && prefs.getBoolean("precise_policy", false) && continuation.isActive) {
            continuation.resume(Unit)
        }
    }
}
