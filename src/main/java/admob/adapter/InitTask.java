/*
 * Runs on the main thread once consent allows, initializing Audience Network and then starting the
 * AdMob SDK for the provider.
 */
package admob.adapter;

import ads.core.AdLoader2;

public final class InitTask implements Runnable {
    public final InitWaitThread waitThread;

    public InitTask(InitWaitThread initWaitThread) {
        this.waitThread = initWaitThread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdmobProvider adProvider = this.waitThread.provider;
        AdLoader2.initAudienceNetwork(adProvider.application);
        AdmobProvider.initializeSdk(adProvider);
    }
}
