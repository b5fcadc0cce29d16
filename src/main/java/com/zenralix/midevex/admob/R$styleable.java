/*
 * Holds a single resource attribute ID in an int array.
 */
package com.zenralix.midevex.admob;

public final class R$styleable {
    public static final int[] attributeIds = {2130969182};
}
