/*
 * Returns one shared DefaultSet, built once at class load from five z8.m0_2.o() results.
 */
package app.defaults;

public abstract class Defaults {
    private static final DefaultSet EMPTY = new DefaultSet(z8.m0_2.o(), z8.m0_2.o(), z8.m0_2.o(), z8.m0_2.o(), z8.m0_2.o());

    public static final DefaultSet getDefault() {
        return EMPTY;
    }
}
