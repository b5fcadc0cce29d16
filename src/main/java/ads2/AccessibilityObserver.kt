package ads2

import ads.AdListener2
import ads.loader.AdHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Waits for a page's load result. Mode 0: resumes [target] (a Continuation<AdHolder?>) with the ad,
 * or with null when the page closes without one. Mode 1: the splash preload waiter; once the splash
 * page has its result, [target] (the AdManager) preloads the other pages.
 */
class AccessibilityObserver(private val target: Any, private val mode: Int) : AdListener2 {

    override fun onResult(holder: AdHolder?) {
        finish(holder)
    }

    override fun onClose() {
        finish(null)
    }

    @Suppress("UNCHECKED_CAST")
    private fun finish(holder: AdHolder?) {
        when (mode) {
            0 -> (target as Continuation<AdHolder?>).resume(holder)
            else -> (target as AdManager).preloadPages()
        }
    }
}
