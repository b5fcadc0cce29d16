/*
 * Pre-draw hook that asks LayoutWaiter for a pending result before each frame and hands the first
 * result to a continuation.
 */
package app.layout;

import android.view.ViewTreeObserver;

import continuations.ContinuationImpl;
import continuations.ContinuationSink;

// Waits for a pending layout result, detaches itself and resumes the continuation only once.
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ContinuationSink continuation;
    final ViewTreeObserver observer;
    private boolean resumed;
    final LayoutWaiter target;

    PreDrawListener(LayoutWaiter layoutWaiter, ViewTreeObserver viewTreeObserver, ContinuationImpl continuationImpl) {
        this.target = layoutWaiter;
        this.observer = viewTreeObserver;
        this.continuation = continuationImpl;
    }

    public final boolean onPreDraw() {
        // A null result means layout is not ready, so the listener stays registered for the next
        // pass.
        LayoutInfo info = LayoutWaiter.pendingResult(this.target);
        if (info != null) {
            LayoutWaiter.removeObserver(this.target, this.observer, this);
            // The flag stops a second resume if another pre-draw arrives before the removal takes
            // effect.
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(info);
            }
        }
        // Always true, so the frame still draws.
        return true;
    }
}
