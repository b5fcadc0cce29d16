/*
 * getDescriptor returns c.value, where c is set up with an f_2 holding this serializer. b()
 * returns baseClass, and companion c exposes the private field b to e_2.
 */
package app.serial

import z8.c0_2

public class PolymorphicSerializer(
    private val baseClass: o9.d_2<Any>,
) : ic.b_2<Any>() {

    private var b: c0_2 = c0_2.a_5

    private val c: y8.h_2<gc.h_2> =
        y8.i_2.f(y8.j_2.PUBLICATION, f_2(this))

    override fun b(): o9.d_2<Any> = baseClass

    override fun getDescriptor(): gc.h_2 = c.value

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"

    companion object {
        @JvmStatic
        fun c(serializer: PolymorphicSerializer): c0_2 = serializer.b
    }
}
