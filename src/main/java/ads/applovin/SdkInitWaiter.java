/*
 * Background thread that checks the consent manager every three seconds until waitForConsent
 * returns true. It then posts InitRunnable to the main handler, so the SDK is initialised on the
 * main thread. An interrupted sleep is ignored.
 */
package ads.applovin;

import app.consent.ConsentManager;

final class SdkInitWaiter extends Thread {

    final AppLovinProvider owner;

    SdkInitWaiter(AppLovinProvider provider) {
        super();
        this.owner = provider;
    }

    public final void run() {
        for (; ; ) {
            ConsentManager manager = ConsentManager.getInstance(owner.application);
            if (manager.waitForConsent()) break;
            try {
                sleep(3000L);
            } catch (Throwable ignored) {
            }
        }
        AppLovinProvider provider = owner;
        provider.mainHandler.post(new InitRunnable(this));
    }
}
