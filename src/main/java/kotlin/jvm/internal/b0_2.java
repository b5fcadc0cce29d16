/*
 * Property reference fixed to xb.c0_2's classSimpleName getter with flags 1 and bound to the given
 * receiver. invoke returns get(), and the getter is taken from the reflected form that k0_2.g
 * builds.
 */
package kotlin.jvm.internal;

public abstract class b0_2 extends d0_2 implements o9.q_2 {
    public b0_2(Object receiver) {
        super(receiver, xb.c0_2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    protected final o9.c computeReflected() {
        return k0_2.g(this);
    }

    @Override
    public final o9.p_2 getGetter() {
        return ((o9.q_2) getReflected()).getGetter();
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
