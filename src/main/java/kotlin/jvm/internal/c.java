/*
 * Walks a byte array by index, starting at 0. hasNext compares the cursor with the array length.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

final class c extends z8.t_2 {
    private final byte[] a;
    private int b;

    public c(byte[] array) {
        j_2.l(array, "array");
        this.a = array;
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a.length;
    }

    @Override
    public final byte nextByte() {
        try {
            byte[] values = this.a;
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
