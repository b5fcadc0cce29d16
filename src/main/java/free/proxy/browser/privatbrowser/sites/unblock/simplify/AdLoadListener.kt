package free.proxy.browser.privatbrowser.sites.unblock.simplify

import ads.AdListener2
import ads.loader.AdHolder
import app.ads2.AdResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Waits for a placement's ad load (splash and notification landing screens): resumes with the
 * loaded ad and its placement name, or with null when the page closes without an ad.
 */
class AdLoadListener(
    private val placement: String,
    private val continuation: Continuation<AdResult?>
) : AdListener2 {
    override fun onResult(holder: AdHolder?) {
        continuation.resume(holder?.let { AdResult(placement, it) })
    }

    override fun onClose() {
        continuation.resume(null)
    }
}
