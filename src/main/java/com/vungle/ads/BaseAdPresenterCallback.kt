/*
 * Relays presenter events for a BaseAd to its listener on the UI thread, while updating the ad's
 * internal state and timing metrics. onAdStart, onAdEnd and onFailure first set adInternal.adState
 * to PLAYING, FINISHED or ERROR on the calling thread, then post the listener call. onAdImpression
 * closes the show-to-display metric and opens display-to-click, which onAdClick later closes and
 * logs. The companion helpers do nothing when adListener is null.
 */
package com.vungle.ads

import com.vungle.ads.internal.AdState
import com.vungle.ads.internal.presenter.PresenterCallback
import com.vungle.ads.internal.util.ThreadUtil

class BaseAdPresenterCallback(
    private val baseAd: BaseAd,
    private val placementId: String,
) : PresenterCallback {

    override fun onAdClick(adPlacementId: String?) {
        // Only the listener call is posted to the UI thread, so the metric below is closed and
        // logged on the calling thread, possibly before the listener runs.
        ThreadUtil.runOnUiThread { handleAdClick(baseAd) }
        baseAd.displayToClickMetric.markEnd()
        MetricsLogger.logMetric(
            baseAd.displayToClickMetric, placementId, baseAd.creativeId, baseAd.eventId
        )
    }

    override fun onAdEnd(adPlacementId: String?) {
        // The state is set before posting, so the listener already sees FINISHED when it runs.
        baseAd.adInternal.adState = AdState.FINISHED
        ThreadUtil.runOnUiThread { handleAdEnd(baseAd) }
    }

    override fun onAdImpression(adPlacementId: String?) {
        ThreadUtil.runOnUiThread { handleAdImpression(baseAd) }
        baseAd.showToDisplayMetric.markEnd()
        MetricsLogger.logMetric(
            baseAd.showToDisplayMetric, placementId, baseAd.creativeId, baseAd.eventId
        )
        // This timer starts only at impression, so a later click measures time since display.
        baseAd.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(adPlacementId: String?) {
        ThreadUtil.runOnUiThread { handleAdLeftApplication(baseAd) }
    }

    /**
     * Rewards produce no listener call here.
     */
    override fun onAdRewarded(adPlacementId: String?) {
    }

    override fun onAdStart(adPlacementId: String?) {
        baseAd.adInternal.adState = AdState.PLAYING
        ThreadUtil.runOnUiThread { handleAdStart(baseAd) }
    }

    override fun onFailure(error: AdError2) {
        baseAd.adInternal.adState = AdState.ERROR
        ThreadUtil.runOnUiThread { handleFailure(baseAd, error) }
    }

    private companion object {
        private fun handleAdStart(bannerAd: BaseAd) {
            bannerAd.adListener?.onAdStart(bannerAd)
        }

        private fun handleFailure(bannerAd: BaseAd, error: AdError2) {
            bannerAd.adListener?.onAdFailedToPlay(bannerAd, error)
        }

        private fun handleAdClick(bannerAd: BaseAd) {
            bannerAd.adListener?.onAdClicked(bannerAd)
        }

        private fun handleAdEnd(bannerAd: BaseAd) {
            bannerAd.adListener?.onAdEnd(bannerAd)
        }

        private fun handleAdImpression(bannerAd: BaseAd) {
            bannerAd.adListener?.onAdImpression(bannerAd)
        }

        private fun handleAdLeftApplication(bannerAd: BaseAd) {
            bannerAd.adListener?.onAdLeftApplication(bannerAd)
        }
    }


}
