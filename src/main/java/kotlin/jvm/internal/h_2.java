/*
 * Read-only iterator over an Object array, starting at index 0. hasNext compares the cursor with
 * the length. next returns the element and advances the cursor.
 */
package kotlin.jvm.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class h_2 implements Iterator, j9.a_2 {
    private final Object[] a;
    private int b;

    public h_2(Object[] array) {
        j_2.l(array, "array");
        this.a = array;
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a.length;
    }

    @Override
    public final Object next() {
        try {
            Object[] values = this.a;
            int position = this.b;
            this.b = position + 1;
            return values[position];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so that a failed read leaves the cursor at the length, then
            // rethrows as NoSuchElementException.
            this.b--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public final void remove() {
        // Removal is rejected every time, because the iterator only reads.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
