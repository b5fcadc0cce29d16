/*
 * Picks one of two lookups held in the companion by isNullable. a and c are built from the mode 0
 * instances k_2.e and j_2.e, and b and d from the mode 1 instances k_2.f and j_2.f. Function a
 * takes only clazz, and function b also takes the type list.
 */
package app.serial

import ic.g1_2
import ic.r1_2
import java.util.ArrayList

public abstract class l_2 {
    companion object {
        private val a: r1_2 = ic.m_2.a(k_2.e)
        private val b: r1_2 = ic.m_2.a(k_2.f)
        private val c: g1_2 = ic.m_2.b(j_2.e)
        private val d: g1_2 = ic.m_2.b(j_2.f)

        @JvmStatic
        fun a(
            clazz: o9.d_2<Any>,
            isNullable: Boolean
        ): b_2<Any?>? {
            return if (!isNullable) {
                a.a(clazz)
            } else {
                b.a(clazz)
            }
        }

        @JvmStatic
        fun b(
            clazz: o9.d_2<Any>,
            types: ArrayList<b_2<Any>>,
            isNullable: Boolean
        ): Any? {
            return if (!isNullable) {
                c.a(clazz, types)
            } else {
                d.a(clazz, types)
            }
        }
    }
}
