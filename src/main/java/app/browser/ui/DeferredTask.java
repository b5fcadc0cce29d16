/*
 * Runnable that, when run, applies one of two HomeView padding-capture steps to the stored
 * fragment. Kind 0 calls captureAnimPadding, and every other kind calls captureSearchPadding.
 */
package app.browser.ui;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final HomeView fragment;

    public DeferredTask(HomeView fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                HomeView.captureAnimPadding(fragment);
                return;
            default:
                HomeView.captureSearchPadding(fragment);
                return;
        }
    }
}
