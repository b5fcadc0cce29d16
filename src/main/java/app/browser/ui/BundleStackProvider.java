/*
 * A shared provider from SingletonHolder whose get builds a new, empty BundleStack on each call.
 */
package app.browser.ui;

import javax.inject.Provider;

public final class BundleStackProvider
        implements Provider {

    public static BundleStackProvider getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new BundleStack();
    }
}
