/*
 * Forwards presenter events for a FullscreenAd to its listener on the UI thread and records click
 * and impression timing. Unlike the banner callback, it never changes adInternal.adState and it
 * forwards rewards. An impression closes and logs show-to-display and then starts
 * display-to-click. A click closes and logs display-to-click. The companion helpers do nothing
 * when adListener is null.
 */
package com.vungle.ads

import com.vungle.ads.internal.presenter.PresenterCallback
import com.vungle.ads.internal.util.ThreadUtil

class FullscreenAdPresenterCallback(private val fullscreenAd: FullscreenAd) :
    PresenterCallback {


    override fun onAdClick(adPlacementId: String?) {
        ThreadUtil.runOnUiThread {
            handleAdClick(fullscreenAd)
        }
        // The metric work happens on the calling thread, so it can finish before the posted
        // listener call runs.
        fullscreenAd.displayToClickMetric.markEnd()
        MetricsLogger.logMetric(fullscreenAd.displayToClickMetric, fullscreenAd.placementId, fullscreenAd.creativeId, fullscreenAd.eventId)
    }

    override fun onAdEnd(adPlacementId: String?) {
        ThreadUtil.runOnUiThread {
            handleAdEnd(fullscreenAd)
        }
    }

    override fun onAdImpression(adPlacementId: String?) {
        ThreadUtil.runOnUiThread {
            handleAdImpression(fullscreenAd)
        }
        fullscreenAd.showToDisplayMetric.markEnd()
        MetricsLogger.logMetric(fullscreenAd.showToDisplayMetric, fullscreenAd.placementId, fullscreenAd.creativeId, fullscreenAd.eventId)
        // Starting this timer after the impression is logged ties click timing to the moment the
        // ad was displayed.
        fullscreenAd.displayToClickMetric.markStart()
    }

    override fun onAdLeftApplication(adPlacementId: String?) {
        ThreadUtil.runOnUiThread {
            handleAdLeftApplication(fullscreenAd)
        }
    }

    override fun onAdRewarded(adPlacementId: String?) {
        // The reward reaches only listeners that implement RewardedAdListener.
        ThreadUtil.runOnUiThread {
            handleAdRewarded(fullscreenAd)
        }
    }

    override fun onAdStart(adPlacementId: String?) {
        ThreadUtil.runOnUiThread {
            handleAdStart(fullscreenAd)
        }
    }

    override fun onFailure(error: AdError2) {
        ThreadUtil.runOnUiThread {
            handleFailure(fullscreenAd, error)
        }
    }

    private companion object {

        private fun handleAdStart(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdStart(fullscreenAd)
        }

        private fun handleFailure(fullscreenAd: FullscreenAd, error: AdError2) {
            fullscreenAd.adListener?.onAdFailedToPlay(fullscreenAd, error)
        }

        private fun handleAdClick(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdClicked(fullscreenAd)
        }

        private fun handleAdEnd(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdEnd(fullscreenAd)
        }

        private fun handleAdImpression(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdImpression(fullscreenAd)
        }

        private fun handleAdLeftApplication(fullscreenAd: FullscreenAd) {
            fullscreenAd.adListener?.onAdLeftApplication(fullscreenAd)
        }

        /**
         * The safe cast yields null for any other listener type, so the reward is silently
         * skipped.
         */
        private fun handleAdRewarded(fullscreenAd: FullscreenAd) {
            (fullscreenAd.adListener as? RewardedAdListener)?.onAdRewarded(fullscreenAd)
        }
    }
}
