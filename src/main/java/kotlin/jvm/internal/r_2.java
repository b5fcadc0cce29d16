/*
 * Exposes a function delegate of type y8.d_2.
 */
package kotlin.jvm.internal;

public interface r_2 {
    y8.d_2 getFunctionDelegate();
}
