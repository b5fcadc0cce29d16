package app.thread

/**
 * Declares no members, so it holds no state and offers no methods.
 */
object ThreadPoolUtils
