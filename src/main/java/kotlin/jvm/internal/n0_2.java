/*
 * One-argument function that casts its argument to o9.x_2 and passes it, together with the held
 * o0_2, to o0_2.d.
 */
package kotlin.jvm.internal;

final class n0_2 extends v implements i9.b_2 {
    final o0_2 d;

    n0_2(o0_2 type) {
        super(1);
        d = type;
    }

    @Override
    public final Object invoke(Object obj) {
        o9.x_2 projection = (o9.x_2) obj;
        j_2.l(projection, "it");
        return o0_2.d(d, projection);
    }
}
