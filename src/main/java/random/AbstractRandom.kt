package random

import platform.PlatformSupport

/**
 * Base class for random number generators.
 */
abstract class AbstractRandom {

    /**
     * Returns a [Long] random number between the specified [from] (inclusive) and the [until] (exclusive).
     */
    open fun nextLongRange(from: Long, until: Long):Long {
        // An empty or reversed range is rejected, e.g. from 5, until 5.
        if (until <= from) {
            throw IllegalArgumentException("Random range is empty: [$from, $until).")
        }
        val n = until - from
        // n is negative only when until - from overflows Long, e.g. from Long.MIN_VALUE, until 1.
        if (n > 0) {
            var rnd: Long
            // n and -n keeps only the lowest set bit, so it equals n only for powers of two, e.g.
            // 8 and -8 is 8.
            if ((n and -n) == n) {
                // The range size is a power of two, so the needed bits are taken directly.
                val nLow = n.toInt()
                val nHigh = (n ushr 32).toInt()
                rnd = if (nLow != 0) {
                    // For n = 8, nLow has 28 leading zeros, so 3 bits give 0..7.
                    nextBits(31 - nLow.countLeadingZeroBits()).toLong() and 0xFFFFFFFFL
                } else if (nHigh != 1) {
                    (nextBits(31 - nHigh.countLeadingZeroBits()).toLong() shl 32) + (nextInt().toLong() and 0xFFFFFFFFL)
                } else {
                    nextInt().toLong() and 0xFFFFFFFFL
                }
            } else {
                // Retries when bits falls in the last partial block of size n, which would favour
                // small remainders; the sum overflows negative exactly then.
                do {
                    // ushr 1 makes bits non-negative.
                    val bits = nextLong() ushr 1
                    rnd = bits % n
                } while (bits - rnd + (n - 1) < 0L)
            }
            return from + rnd
        }
        else {
            // The overflowed range covers more than half of all Long values, so this loop usually
            // ends within two draws.
            while (true) {
                val nextLong = nextLong()
                if (nextLong in from..<until) return nextLong
            }
        }
    }

    /**
     * Returns an [Int] random number between zero (inclusive) and the specified [until] (exclusive).
     */
    abstract fun nextIntBound(until: Int): Int

    /**
     * Returns an [Int] random number.
     */
    abstract fun nextInt(): Int

    /**
     * Returns a random number consisting of the specified [bitCount] bits.
     */
    abstract fun nextBits(bitCount: Int): Int

    /**
     * Returns a [Long] random number.
     */
    abstract fun nextLong(): Long

    companion object Default: AbstractRandom() {
        /**
         * All companion calls go to this platform generator, created once when Default is first
         * used.
         */
        private val defaultRandom: AbstractRandom = PlatformSupport.INSTANCE.createDefaultRandom()

        override fun nextIntBound(until: Int): Int = defaultRandom.nextIntBound(until)

        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextBits(bitCount: Int): Int = defaultRandom.nextBits(bitCount)

        override fun nextLong(): Long = defaultRandom.nextLong()

    }
}
