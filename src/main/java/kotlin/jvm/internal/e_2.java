/*
 * Walks a double array by index, starting at 0. hasNext compares the cursor with the array length.
 */
package kotlin.jvm.internal;

import java.util.NoSuchElementException;

final class e_2 extends z8.a0_2 {
    private final double[] a;
    private int b;

    public e_2(double[] array) {
        j_2.l(array, "array");
        this.a = array;
    }

    @Override
    public final double b() {
        try {
            double[] values = this.a;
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
