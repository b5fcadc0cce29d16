/*
 * Pairs a weakly held view with the path string it was found under; getView returns null once the
 * view has been collected or when no reference is set.
 */
package app.codeless;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewRef {
    private String path;
    private WeakReference<View> viewRef;

    public ViewRef(View view, String path) {
        this.viewRef = new WeakReference<>(view);
        this.path = path;
    }

    public final View getView() {
        WeakReference<View> weakReference = this.viewRef;
        return weakReference == null ? null : (View) weakReference.get();
    }

    public final String getPath() {
        return this.path;
    }
}
