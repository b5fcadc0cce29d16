/*
 * Default factory used by k0_2. Reference methods return their argument unchanged, class lookups
 * wrap the class in p_2 or a0_2, and j pairs a classifier with its arguments in an o0_2.
 */
package kotlin.jvm.internal;

import java.util.List;

public class l0_2 {
    public o9.g_2 a(t_2 function) {
        return function;
    }

    public o9.d_2 b(Class cls) {
        return new p_2(cls);
    }

    public o9.f_2 c(Class cls, String moduleName) {
        return new a0_2(cls, moduleName);
    }

    public o9.j_2 d(w_2 reference) {
        return reference;
    }

    public o9.l_2 e(y_2 reference) {
        return reference;
    }

    public o9.q_2 f(b0_2 reference) {
        return reference;
    }

    public o9.s_2 g(c0_2 reference) {
        return reference;
    }

    public String h(s_2 function) {
        // Reads the first generic interface of the function's class and strips the 21-character
        // "kotlin.jvm.functions." prefix. For example, "kotlin.jvm.functions.Function1<A, B>"
        // becomes "Function1<A, B>".
        String text = function.getClass().getGenericInterfaces()[0].toString();
        if (text.startsWith("kotlin.jvm.functions.")) {
            return text.substring(21);
        }
        return text;
    }

    public String i(v lambda) {
        return h(lambda);
    }

    public o9.u_2 j(o9.d_2 classifier, List arguments) {
        return new o0_2(classifier, arguments);
    }
}
