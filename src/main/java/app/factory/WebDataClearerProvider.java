package app.factory;

import di.Supplier;

public final class WebDataClearerProvider implements Supplier {
    /**
     * Returns the shared provider, but get() builds a fresh clearer on every call.
     */
    public static WebDataClearerProvider getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public final Object get() {
        return new WebDataClearer();
    }
}
