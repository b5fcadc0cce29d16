/*
 * Walks a short array by index, starting at 0. hasNext compares the cursor with the array length.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

import z8.p0_2;

final class l_2 extends p0_2 {
    private final short[] a;
    private int b;

    public l_2(short[] array) {
        j_2.l(array, "array");
        this.a = array;
    }

    @Override
    public final short b() {
        try {
            short[] values = this.a;
            int position = this.b;
            this.b = position + 1;
            return values[position];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so that a failed read leaves the cursor at the length. The
            // index error is then rethrown as NoSuchElementException with the same message.
            this.b--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a.length;
    }
}
