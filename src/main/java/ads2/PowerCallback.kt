package ads2

/**
 * Registered with ads.EventTracker.initialize: while one is registered, ad events are passed on to
 * the app's event logger.
 */
interface PowerCallback
