/*
 * Wraps a possibly null value as an Option with value equality: two Some instances are equal when
 * their contents are equal.
 */
package app.core

class Some(val some: Any?) : Option() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Some) return false
        if (some != other.some) return false
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's Any?.hashCode returns 0 for null, so Some(null) hashes consistently with
        // equals.
        return some.hashCode()
    }

    override fun toString(): String {
        return "Some(some=$some)"
    }
}
