package app.browser.ui;

import android.os.Bundle;

import java.util.Stack;

// Wraps a stack of Bundles
public final class BundleStack {
    private final Stack stack = new Stack();

    /**
     * add appends at the end, which is the top of a Stack.
     */
    public final void push(Bundle bundle) {
        stack.add(bundle);
    }
}
