package adblock

/** The ad blocker used while ad blocking is off: blocks nothing. */
class NoOpAdBlocker : AdBlocker
