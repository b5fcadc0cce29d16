/*
 * Given a builder, registers "type" with v1_2.a's descriptor and "value" with a descriptor built
 * from a string that embeds serializer.b().g(). It then passes the serializer's private b, read
 * through PolymorphicSerializer.c, to builder.g.
 */
package app.serial

import gc.o_2
import ic.v1_2
import y8.c0_2

internal class e_2(
    private val serializer: PolymorphicSerializer,
) : i9.b_2<gc.a_2, c0_2> {

    override fun invoke(builder: gc.a_2): c0_2 {
        gc.a_2.a(builder, "type", v1_2.a.getDescriptor())
        val elementDescriptor =
            gc.b_2.c(
                "kotlinx.serialization.Polymorphic<${serializer.b().g()}>",
                o_2.a,
                arrayOf<gc.h_2>()
            )
        gc.a_2.a(builder, "value", elementDescriptor)
        builder.g(PolymorphicSerializer.c(serializer))
        return c0_2.a
    }
}
