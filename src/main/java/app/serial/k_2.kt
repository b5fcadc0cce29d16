/*
 * Looks up clazz with n0_2.d and falls back to n1_2.b when that gives null. Mode 0 returns the
 * result unchanged, and any other mode passes a non-null result through r_2.l. Companion e and f
 * are modes 0 and 1.
 */
package app.serial

import app.scope.r_2
import ic.n0_2
import ic.n1_2

internal class k_2(val d: Int) : i9.b_2<o9.d_2<Any>, b_2<Any?>?> {

    fun a(it: o9.d_2<Any>): b_2<Any?>? {
        return when (d) {
            0 -> {
                val serializer = n0_2.d(it)
                serializer ?: n1_2.b(it)
            }
            else -> {
                var serializer = n0_2.d(it)
                if (serializer == null) {
                    serializer = n1_2.b(it)
                }
                if (serializer != null) r_2.l(serializer) else null
            }
        }
    }

    override fun invoke(p1: o9.d_2<Any>): b_2<Any?>? = a(p1)

    companion object {
        @JvmField
        val e = k_2(0)

        @JvmField
        val f = k_2(1)
    }
}
