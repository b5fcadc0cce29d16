/*
 * Finds android.app.ActivityThread once, when the class loads, and builds two reflective handles
 * on it: one for a zero-argument static method and one for the Instrumentation field. Both members
 * are made accessible. Lookup and call failures are caught inside the handles, so callers check
 * for null instead of catching exceptions.
 */
package Reflection.android.app;

import android.app.Instrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection handles on android.app.ActivityThread: the static currentActivityThread() and the
 * mInstrumentation field. A handle whose member is missing answers null.
 */
public final class ActivityThread3 {
    /**
     * This is null when the class cannot be loaded. The handle constructors then throw on the null
     * type, catch it, and leave their member null.
     */
    private static final Class<?> TYPE = find("android.app.ActivityThread");

    public static final StaticMethod currentActivityThread = new StaticMethod(TYPE, "currentActivityThread");
    public static final ObjectField<Instrumentation> mInstrumentation = new ObjectField<>(TYPE, "mInstrumentation");

    private ActivityThread3() {
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    public static final class StaticMethod {
        private Method method;

        StaticMethod(Class<?> type, String name) {
            try {
                // getDeclaredMethod with no parameter types matches only a zero-argument method
                // declared on the class itself, not an inherited one.
                method = type.getDeclaredMethod(name);
                method.setAccessible(true);
            } catch (Throwable t) {
                method = null;
            }
        }

        public Object invoke(Object... args) {
            try {
                // The receiver is null because the method is static. Any non-empty args does not
                // fit the zero-parameter signature, so invoke throws and the result is null.
                return method == null ? null : method.invoke(null, args);
            } catch (Throwable t) {
                return null;
            }
        }
    }

    public static final class ObjectField<T> {
        private Field field;

        ObjectField(Class<?> type, String name) {
            try {
                field = type.getDeclaredField(name);
                field.setAccessible(true);
            } catch (Throwable t) {
                field = null;
            }
        }

        @SuppressWarnings("unchecked")
        public T get(Object target) {
            try {
                // mInstrumentation is an instance field, so target must be an ActivityThread, such
                // as the result of currentActivityThread.invoke(). A null target throws and yields
                // null. The cast is unchecked, so a wrongly typed value fails only where the
                // caller uses it.
                return field == null ? null : (T) field.get(target);
            } catch (Throwable t) {
                return null;
            }
        }
    }
}
