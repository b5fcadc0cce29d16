/*
 * Container type that exposes its backing Java class through d.
 */
package kotlin.jvm.internal;

public interface o_2 extends o9.f_2 {
    Class d();
}
