package app.core

/** An optional value: [Some] or [None]. */
abstract class Option {
    object None : Option()
}
