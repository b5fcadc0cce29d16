package adblock

/** An ad blocker, as the DI's AdBlockerProvider hands it out (the bloom-filter one or the no-op one). */
interface AdBlocker
