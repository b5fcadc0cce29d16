/*
 * Produces the value behind PolymorphicSerializer.getDescriptor: gc.b_2.b is applied with
 * e_2(serializer), and its result goes with serializer.b() into gc.b_2.e.
 */
package app.serial

internal class f_2(
    private val serializer: PolymorphicSerializer,
) : i9.a_2<gc.h_2> {

    override fun invoke(): gc.h_2 {
        return gc.b_2.e(
            gc.b_2.b(
                "kotlinx.serialization.Polymorphic",
                gc.d_2.a,
                arrayOf<gc.h_2>(),
                e_2(serializer)
            ),
            serializer.b()
        )
    }
}
