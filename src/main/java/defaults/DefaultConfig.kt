package defaults

/** A default binding handed out by the DI's MiscProvider. */
class DefaultConfig
