/*
 * Looks up a result for clazz and its type list through c4.c.k and c4.c.g. Mode 0 returns that
 * result as is, and any other mode passes a non-null result through r_2.l. Companion e and f hold
 * modes 0 and 1.
 */
package app.serial

import app.scope.r_2

internal class j_2(val d: Int) : i9.c<o9.d_2<Any>, List<b_2<Any?>>, b_2<Any?>?> {

    fun a(clazz: o9.d_2<Any>, types: List<b_2<Any?>>): b_2<Any?>? {
        return when (d) {
            0 -> {
                // The !! throws NullPointerException when c4.c.k returns null.
                val serializers = c4.c.k(kc.b_2.a(), types, true)!!
                c4.c.g(clazz, types, serializers)
            }
            else -> {
                val serializers = c4.c.k(kc.b_2.a(), types, true)!!
                val serializer = c4.c.g(clazz, types, serializers)
                if (serializer != null) r_2.l(serializer) else null
            }
        }
    }

    override fun invoke(p1: o9.d_2<Any>, p2: List<b_2<Any?>>): b_2<Any?>? = a(p1, p2)

    companion object {
        @JvmField
        val e = j_2(0)

        @JvmField
        val f = j_2(1)
    }
}
