/*
 * Both methods throw NullPointerException when flag is 0, after passing it to j_2.z with j_2's
 * class name. a builds the message as the name plus " must not be null", while b takes its message
 * from j_2.o.
 */
package kotlin.jvm.internal;

import util.StringUtils;

public abstract class i_2 {
    public static void a(int flag, String name) {
        if (flag == 0) {
            NullPointerException e = new NullPointerException(StringUtils.concat(name, " must not be null"));
            j_2.z(j_2.class.getName(), e);
            throw e;
        }
    }

    public static void b(int flag, String name) {
        if (flag == 0) {
            NullPointerException e = new NullPointerException(j_2.o(name));
            j_2.z(j_2.class.getName(), e);
            throw e;
        }
    }
}
