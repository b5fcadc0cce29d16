/*
 * Waits for the splash ad config, reports it, then binds the ad or moves on to the next screen.
 * Every step after the wait runs only while the activity has window focus.
 */
package free.proxy.browser.privatbrowser.sites.unblock.splash

import android.os.Build
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import ads.ActivityAd
import ads.core.BaseAd
import org.json.JSONObject
import app.core.PreferenceStore
import app.core.AppUtils.toMap
import app.prefs.PrefsProvider
import app.telemetry.device.DeviceUtils
import kotlin.math.abs

internal suspend fun SplashActivity.runSplashFlow() {
    // Gives the activity up to one second to gain focus before waiting on the config.
    if (!isFocusGained()) {
        delay(1000)
    }

    val adResult = try {
        // Null here means a timeout after 30 seconds or a missing configDeferred.
        withTimeoutOrNull(30_000) {
            configDeferred?.await()
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops; any other failure counts as no
        // ad.
        throw e
    } catch (_: Exception) { null }

    adResult?.ads?.takeAd()?.let { (it as BaseAd).onBidSuccess() }

    if (hasWindowFocus()) {
        val showTime = startTime
        val isAdSuccess = adResult != null

        // Guarded by a stored flag, so the show event is logged only once.
        if (!PreferenceStore.hasTrackAdShown()) {
            // abs keeps the duration non-negative even if startTime is later than now.
            val continuedTime = abs(System.currentTimeMillis() - showTime)
            PrefsProvider.logEvent("event_splash_ad_show", JSONObject()
                .put("continued_time", continuedTime)
                .put("is_show_ad_success", isAdSuccess)
                .toMap())
            PreferenceStore.setFlag("has_track_ad_show")
        }

        if (adResult != null) {
            // Without focus yet, binding waits in deferredCallback and focus is marked gained;
            // with focus, navigation happens at once.
            if (!isFocusGained()) {
                deferredCallback {
                    try {
                        if (DeviceUtils.isActivityAlive(this@runSplashFlow)) {
                            adResult.ads.takeAd()?.apply {
                                (this as BaseAd).putExtra(adResult.adSceneName, "page_name")
                            }
                            (adResult.ads.takeAd() as? ActivityAd)?.bindActivity(this@runSplashFlow)
                        }
                    } catch (_: Exception) { }
                }
                setFocusGained()
            } else {
                // At API level 28 and below, navigation goes through mainDelay instead of running
                // directly.
                if (android.os.Build.VERSION.SDK_INT <= 28) {
                    mainDelay { proceedToNextScreen() }
                } else {
                    proceedToNextScreen()
                }
            }
        } else {
            // With no ad, navigation still waits for deferredCallback.
            deferredCallback { proceedToNextScreen() }
        }
    }
}
