/*
 * Runs on the main thread after SdkInitWaiter posts it, initialising the audience network first
 * and then the AppLovin SDK for the waiter's provider.
 */
package ads.applovin;

public final class InitRunnable implements Runnable {
    public final SdkInitWaiter owner;

    public InitRunnable(SdkInitWaiter waiter) {
        owner = waiter;
    }

    public final void run() {
        AppLovinProvider provider = owner.owner;
        AppLovinProvider.initNetworks(provider.application);
        AppLovinProvider.initSdk(provider);
    }
}
