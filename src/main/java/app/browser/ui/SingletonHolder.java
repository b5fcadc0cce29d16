package app.browser.ui;

/**
 * Holds the shared BundleStackProvider instance.
 */
abstract class SingletonHolder {
    /**
     * Created when SingletonHolder is first initialized, which the JVM does once and
     * thread-safely.
     */
    static final BundleStackProvider instance = new BundleStackProvider();
}
