/*
 * Sizes a bit array for a 1% false-positive rate, then addAll sets hashCount bits per element by
 * double hashing and mightContain returns false once any of those same bits is clear.
 */
package app.bloom

import host.identity.Host
import java.io.Serializable
import java.util.BitSet
import kotlin.math.roundToInt
import u5.HashFunction
import u5.Hasher

class BloomFilter(expectedInsertions: Int, hashFunction: HashFunction) : MembershipFilter, Serializable {
    private val hasher: Hasher = hashFunction
    private val hashCount: Int
    private val bits: BitSet

    init {
        // m = -n ln 0.01 / (ln 2)^2; 100 insertions give about 958.5, rounded to 959 bits.
        val sizeBits: Int = ((-expectedInsertions * Math.log(0.01)) / (Math.log(2.0) * Math.log(2.0))).roundToInt().coerceAtLeast(1)
        // k = (m/n) ln 2; 959 bits over 100 insertions gives 6.65, so 7 probes.
        this.hashCount = ((Math.log(2.0) * sizeBits) / expectedInsertions).roundToInt().coerceAtLeast(1)
        this.bits = BitSet(sizeBits)
    }

    override fun mightContain(host: Host): Boolean {
        val combinedHash: Int = (hasher as HashFunction).hash(host)
        val low: Int = (combinedHash shl 16) ushr 16
        val high: Int = (combinedHash ushr 16) shl 16
        // size() is the allocated capacity, a multiple of 64, so 959 requested bits yield 960
        // indices; addAll uses the same value.
        val size: Int = bits.size()
        var h: Int = low
        for (i in 0 until hashCount) {
            val bitIndex: Int = (h and Int.MAX_VALUE) % size
            if (!bits.get(bitIndex)) return false
            h += high
        }
        return true
    }

    fun addAll(collection: Collection<Any?>) {
        for (element in collection) {
            val combinedHash: Int = (hasher as HashFunction).hash(element)
            val low: Int = (combinedHash shl 16) ushr 16
            val high: Int = (combinedHash ushr 16) shl 16
            val size: Int = bits.size()
            var h: Int = low
            for (i in 0 until hashCount) {
                val bitIndex: Int = (h and Int.MAX_VALUE) % size
                bits.set(bitIndex)
                h += high
            }
        }
    }
}
