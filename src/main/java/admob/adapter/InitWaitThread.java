/*
 * Background thread that polls consent every three seconds. Once waitForConsent returns true, it
 * posts InitTask to the provider's main handler and ends; if consent never arrives, it keeps
 * polling.
 */
package admob.adapter;

import app.consent.ConsentManager;

final class InitWaitThread extends Thread {
    final AdmobProvider provider;

    InitWaitThread(AdmobProvider adProvider) {
        this.provider = adProvider;
    }

    @Override
    public final void run() {
        while (true) {
            AdmobProvider adProvider = this.provider;
            if (ConsentManager.getInstance(adProvider.application).waitForConsent()) {
                adProvider.mainHandler.post(new InitTask(this));
                return;
            }
            try {
                // Interrupts are ignored, so the loop ends only through consent.
                Thread.sleep(3000L);
            } catch (Throwable th) {
            }
        }
    }
}
