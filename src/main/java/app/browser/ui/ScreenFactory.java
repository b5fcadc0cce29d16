/*
 * Wraps a ScreenComponentFactory so it can be supplied as an injectable Factory: provide packs a
 * new wrapper through InstanceProvider.of, and create forwards the map to the wrapped factory
 * unchanged.
 */
package app.browser.ui;

import java.util.LinkedHashMap;

import inject.InstanceProvider;

public final class ScreenFactory {

    private final ScreenComponentFactory factory;

    ScreenFactory(ScreenComponentFactory factory) {
        this.factory = factory;
    }

    public static Factory provide(ScreenComponentFactory factory) {
        return InstanceProvider.of(new ScreenFactory(factory));
    }

    public final AdComponentProvider create(LinkedHashMap map) {
        return this.factory.create(map);
    }
}
