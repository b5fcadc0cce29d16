/*
 * Wraps a Java Class as an o_2 container whose equality and hash depend only on that class. The
 * module name is checked by nothing and not stored. toString appends a note that Kotlin reflection
 * is unavailable.
 */
package kotlin.jvm.internal;

public final class a0_2 implements o_2 {
    private final Class a;

    public a0_2(Class jClass, String moduleName) {
        j_2.l(jClass, "jClass");
        this.a = jClass;
    }

    @Override
    public final Class d() {
        return this.a;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof a0_2) && j_2.a(this.a, ((a0_2) other).a);
    }

    @Override
    public final int hashCode() {
        return this.a.hashCode();
    }

    @Override
    public final String toString() {
        return this.a.toString() + " (Kotlin reflection is not available)";
    }
}
