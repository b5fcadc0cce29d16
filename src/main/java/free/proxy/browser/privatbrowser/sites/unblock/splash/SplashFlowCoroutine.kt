package free.proxy.browser.privatbrowser.sites.unblock.splash

import android.os.Build
import i4.eventLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import ads.core.TrackedAd
import org.json.JSONObject
import app.core.PreferenceStore
import app.core.json
import app.telemetry.device.isActivityAlive
import kotlin.math.abs

private suspend fun SplashActivity.runSplashFlow() {
    if (!isFocusGained()) {
        delay(1000)
    }

    val adResult = try {
        // Waits at most 30 seconds; a timeout, a null configDeferred or a thrown exception all
        // leave adResult null.
        withTimeoutOrNull(30_000) {
            configDeferred?.await()
        }
    } catch (_: Exception) { null }

    adResult?.holder()?.takeAd()?.let { (it as TrackedAd).onLoaded() }

    if (hasWindowFocus()) {
        val showTime = startTime
        val isAdSuccess = adResult != null

        if (!PreferenceStore.hasTrackedAdShow()) {
            // abs keeps the logged duration non-negative even if startTime is later than the
            // current clock.
            val continuedTime = abs(System.currentTimeMillis() - showTime)
            eventLogger().logEvent("event_splash_ad_show", JSONObject()
                .put("continued_time", continuedTime)
                .put("is_show_ad_success", isAdSuccess)
                .json())
            PreferenceStore.setFlag("has_track_ad_show")
        }

        if (adResult != null) {
            if (!isFocusGained()) {
                deferredCallback {
                    try {
                        if (isActivityAlive() && adResult.holder() != null) {
                            adResult.holder()?.takeAd()?.apply {
                                (this as TrackedAd).putExtra(adResult.pageName(), "page_name")
                            }
                            adResult.holder()?.takeAd()?.bindActivity(this@runSplashFlow)
                        }
                    } catch (_: Exception) { }
                }
                setFocusGained()
            } else {
                // On API 28 and lower the transition goes through mainDelay; newer versions
                // proceed at once.
                if (android.os.Build.VERSION.SDK_INT <= 28) {
                    mainDelay { proceedToNextScreen() }
                } else {
                    proceedToNextScreen()
                }
            }
        } else {
            // Without an ad the next screen is still reached, but through deferredCallback.
            deferredCallback { proceedToNextScreen() }
        }
    }
}
