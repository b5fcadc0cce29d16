/*
 * Runnable that, when run, starts the banner unit's ad load with a null argument.
 */
package app.ads;

import scarads.BannerAdUnit;

final class BannerShowTask implements Runnable
{
    final BannerAdUnit banner;
    BannerShowTask(BannerAdUnit banner)
    {
        this.banner = banner;
    }

    @Override
    public final void run()
    {
        banner.loadAd(null);
    }
}
