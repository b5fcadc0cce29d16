/*
 * Walks a boolean array by index, starting at 0. hasNext compares the cursor with the array
 * length.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

final class b_2 extends z8.s_2 {
    private final boolean[] a;
    private int b;

    public b_2(boolean[] array) {
        j_2.l(array, "array");
        this.a = array;
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a.length;
    }

    @Override
    public final boolean nextBoolean() {
        try {
            boolean[] values = this.a;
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
}
