/*
 * Base for full-screen ads. play records the play call, then hands playback to adInternal with a
 * FullscreenAdPresenterCallback that reports events back to this ad.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.protos.MetricType

public abstract class FullscreenAd(
    context: Context,
    placementId: String,
    adConfig: AdConfig,
) : AbstractAd(context, placementId, adConfig),
    PlayableAd {

    override fun play(context: Context?) {
        MetricsLogger.logMetric(Metric(MetricType.PLAY_AD_API), placementId, creativeId, eventId)
        responseToShowMetric.markEnd()
        MetricsLogger.logMetric(responseToShowMetric, placementId, creativeId, eventId)
        // This starts before adInternal.play, so the impression callback's markEnd measures
        // show-to-display from here.
        showToDisplayMetric.markStart()
        adInternal.play(context, FullscreenAdPresenterCallback(this))
    }
}
