/*
 * Holds the one shared WebDataClearerProvider, which is created when this class first initializes.
 */
package app.factory;

abstract class SingletonHolder {
    static final WebDataClearerProvider instance = new WebDataClearerProvider();
}
