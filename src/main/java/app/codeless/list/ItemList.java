/*
 * Raw ArrayList that also serves as an AccessibilityObserver and filters search and removal
 * arguments by type.
 */
package app.codeless.list;

import java.util.ArrayList;

import types.TypeItem;

// Lookups with a non-null object that is not a TypeItem short-circuit without searching.
public final class ItemList extends ArrayList implements AccessibilityObserver {
    @Override
    public final boolean contains(Object obj) {
        // Null is not rejected and falls through to the ArrayList search, so a stored null can
        // still be found.
        if (obj == null ? false : !(obj instanceof TypeItem)) {
            return false;
        }
        return super.contains((TypeItem) obj);
    }

    @Override
    public final int indexOf(Object obj) {
        // Example: indexOf("x") returns -1 at once without scanning the elements.
        if (obj == null ? false : !(obj instanceof TypeItem)) {
            return -1;
        }
        return super.indexOf((TypeItem) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj == null ? false : !(obj instanceof TypeItem)) {
            return -1;
        }
        return super.lastIndexOf((TypeItem) obj);
    }

    /**
     * Returns false for a non-TypeItem and leaves the list unchanged.
     */
    @Override
    public final boolean remove(Object obj) {
        if (obj == null ? false : !(obj instanceof TypeItem)) {
            return false;
        }
        return super.remove((TypeItem) obj);
    }
}
