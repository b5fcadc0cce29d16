package kotlin.jvm.internal;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import r9.c2_2;

/**
 * Static entry point for reflection lookups that forwards every call to one factory chosen when
 * the class loads.
 */
public abstract class k0_2 {
    private static final l0_2 a;

    static {
        // Tries to create an r9.c2_2 as the factory. If the cast or the creation throws one of the
        // caught exceptions, factory stays null and a plain l0_2 is used.
        l0_2 factory = null;
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            factory = (l0_2) c2_2.class.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        a = factory == null ? new l0_2() : factory;
    }

    public static o9.g_2 a(t_2 function) {
        return a.a(function);
    }

    public static o9.d_2 b(Class cls) {
        return a.b(cls);
    }

    public static o9.f_2 c(Class cls) {
        // c always passes an empty module name, while d lets the caller supply one.
        return a.c(cls, "");
    }

    public static o9.f_2 d(Class cls, String moduleName) {
        return a.c(cls, moduleName);
    }

    public static o9.j_2 e(w_2 reference) {
        return a.d(reference);
    }

    public static o9.l_2 f(y_2 reference) {
        return a.e(reference);
    }

    public static o9.q_2 g(b0_2 reference) {
        return a.f(reference);
    }

    public static o9.s_2 h(c0_2 reference) {
        return a.g(reference);
    }

    public static String i(s_2 function) {
        return a.h(function);
    }

    public static String j(v lambda) {
        return a.i(lambda);
    }

    public static o9.u_2 k(Class cls) {
        // Builds the type of the given class with an empty type-argument list.
        o9.d_2 classifier = b(cls);
        List arguments = Collections.emptyList();
        return a.j(classifier, arguments);
    }

    public static o9.u_2 l(o9.x_2 first, o9.x_2 second) {
        // Builds a HashMap type whose type arguments are the two given projections, in that order.
        o9.d_2 classifier = b(HashMap.class);
        List arguments = Arrays.asList(new o9.x_2[]{first, second});
        return a.j(classifier, arguments);
    }
}
