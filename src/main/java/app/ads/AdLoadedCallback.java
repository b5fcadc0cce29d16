/*
 * Listener that a load task hands to its full-screen ad unit. When the ad reports it has loaded,
 * the callback reads the task it was given and puts that task's ad into the adapter's b, keyed by
 * the request metadata's key.
 */
package app.ads;

import scarads.FullscreenAdUnit;

final class AdLoadedCallback implements scarcommon.AdLoadListener
{
    final Runnable payload;
    public final int kind;
    public AdLoadedCallback(Runnable payload, int kind)
    {
        this.kind = kind;
        this.payload = payload;
    }

    // Both kinds store the loaded ad in the adapter under its request key
    @Override
    public final void onAdLoaded()
    {
        switch (kind) {
        case 0: {
            // The payload must be a LoadAdTask, or this cast throws ClassCastException.
            final LoadAdTask task = (LoadAdTask)payload;
            task.adapter.b.put(task.listener.getKey(), (FullscreenAdUnit)task.handler);
            break;
        }

        default: {
            final LoadAdTask task = (LoadAdTask)payload;
            task.adapter.b.put(task.listener.getKey(), (FullscreenAdUnit)task.handler);
            break;
        }
        }
    }
}
