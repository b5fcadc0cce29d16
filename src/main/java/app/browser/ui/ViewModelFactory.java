/*
 * Injectable factory that turns a string key into an SslWarningHandler by calling e on the held
 * k_2 instance; provide wraps a new factory through InstanceProvider.of.
 */
package app.browser.ui;

import com.google.ads.mediation.inmobi.k_2;

import inject.InstanceProvider;

public final class ViewModelFactory {

    private final k_2 bridge;

    ViewModelFactory(k_2 bridge) {
        this.bridge = bridge;
    }

    public static Factory provide(k_2 bridge) {
        return InstanceProvider.of(new ViewModelFactory(bridge));
    }

    public final SslWarningHandler create(String key) {
        return this.bridge.e(key);
    }
}
