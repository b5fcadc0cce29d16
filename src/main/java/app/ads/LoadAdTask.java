/*
 * Runnable that starts loading a full-screen ad unit and gives it a callback that holds this task,
 * so the callback can reach the adapter, the ad and the metadata. The adapter uses kind 0 for
 * interstitials and 1 for rewarded ads, and both paths act the same.
 */
package app.ads;

import scarads.AdUnit;
import scarads.FullscreenAdUnit;

import scarcommon.AdRequestMetadata;

final class LoadAdTask implements Runnable
{
    final AdUnit handler;
    final ScarAdapter adapter;
    final AdRequestMetadata listener;
    public final int kind;
    public LoadAdTask(ScarAdapter adapter, FullscreenAdUnit ad, AdRequestMetadata metadata, int kind)
    {
        this.kind = kind;
        this.adapter = adapter;
        handler = ad;
        listener = metadata;
    }

    @Override
    public final void run()
    {
        switch (kind) {
        case 0:
            ((FullscreenAdUnit)handler).loadAd(new AdLoadedCallback(this, 0));
            break;
        default:
            ((FullscreenAdUnit)handler).loadAd(new AdLoadedCallback(this, 1));
            break;
        }

    }
}
