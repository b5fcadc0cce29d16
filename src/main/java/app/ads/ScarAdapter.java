/*
 * Adapter that builds banner, rewarded and interstitial ad units from one shared configuration and
 * starts their loading on the UI thread. The constructor derives that configuration once; each
 * load method then creates a unit from the caller's context, metadata and handler and posts a task
 * for it to the UI thread.
 */
package app.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import scarads.BannerAdUnit;
import scarads.FullscreenAdUnit;

import scarcommon.AdRequestMetadata;

import scarconfig.AdConfig;

import scarrequest.RequestInfo;

import scarsignals.SignalSource;

import viewutil.ViewUtils;

public final class ScarAdapter extends i_2
{
    private AdConfig adConfig;

    /**
     * The string s is wrapped in request info for the config, and the same config also backs the
     * signal source assigned here.
     */
    public ScarAdapter(com.unity3d.scar.adapter.common.c c, String s)
    {
        super(c);
        adConfig = new AdConfig(new RequestInfo(s));
        a_5 = new SignalSource(adConfig);
    }

    @Override
    public final void a(Context context, RelativeLayout relativeLayout, AdRequestMetadata metadata, int i, int j, ScarBannerAdHandler scarBannerAdHandler)
    {
        // Only construction happens on the calling thread; the banner's load runs later through
        // the posted task.
        BannerAdUnit banner = new BannerAdUnit(context, relativeLayout, adConfig, metadata, i, j, d, scarBannerAdHandler);
        ViewUtils.runOnUiThread(new BannerShowTask(banner));
    }

    @Override
    public final void b(Context context, AdRequestMetadata metadata, ScarRewardedAdHandler scarRewardedAdHandler)
    {
        FullscreenAdUnit ad = new FullscreenAdUnit(context, adConfig, metadata, d, scarRewardedAdHandler);
        // Rewarded units use task kind 1, and the method returns before the ad has loaded.
        ViewUtils.runOnUiThread(new LoadAdTask(this, ad, metadata, 1));
    }

    @Override
    public final void c(Context context, AdRequestMetadata metadata, ScarInterstitialAdHandler scarInterstitialAdHandler)
    {
        FullscreenAdUnit ad = new FullscreenAdUnit(context, adConfig, metadata, d, scarInterstitialAdHandler);
        // Interstitial units use kind 0, and the callback stores them in the same way as rewarded
        // units.
        ViewUtils.runOnUiThread(new LoadAdTask(this, ad, metadata, 0));
    }
}
