package app.factory;

import javax.inject.Provider;

/**
 * Hands out one shared provider through SingletonHolder; each get() builds a new WebDataClearer.
 */
public final class WebDataClearerProvider implements Provider {
    public static WebDataClearerProvider getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new WebDataClearer();
    }
}
