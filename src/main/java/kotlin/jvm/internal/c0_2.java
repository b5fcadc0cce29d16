/*
 * Unbound one-argument property reference. get calls the reflected getter with its argument, and
 * invoke forwards to get; the getter comes from the form that k0_2.h builds.
 */
package kotlin.jvm.internal;

public class c0_2 extends d0_2 implements o9.s_2 {
    public c0_2(o9.f_2 container, String name, String signature) {
        // The owner class comes from casting the container to o_2. Flags are 0 when the container
        // is an o9.d_2 and 1 otherwise, which marks it as top-level.
        super(n_2.NO_RECEIVER, ((o_2) container).d(), name, signature, !(container instanceof o9.d_2) ? 1 : 0);
    }

    @Override
    protected final o9.c computeReflected() {
        return k0_2.h(this);
    }

    @Override
    public Object get(Object obj) {
        return ((r9.u_2) getGetter()).call(new Object[]{obj});
    }

    @Override
    public final o9.r_2 getGetter() {
        return ((o9.s_2) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    public c0_2(Class owner, String name, String signature, int flags) {
        super(n_2.NO_RECEIVER, owner, name, signature, flags);
    }
}
