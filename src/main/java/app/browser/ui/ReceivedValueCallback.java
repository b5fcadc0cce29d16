/*
 * String value callback whose only effect, whenever a value arrives, is to call
 * AdComponentProvider.refresh on the stored provider.
 */
package app.browser.ui;

import android.webkit.ValueCallback;

public final class ReceivedValueCallback
        implements ValueCallback<String> {

    public final AdComponentProvider provider;

    public ReceivedValueCallback(AdComponentProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onReceiveValue(String text) {
        // The received value is ignored.
        AdComponentProvider.refresh(provider);
    }
}
