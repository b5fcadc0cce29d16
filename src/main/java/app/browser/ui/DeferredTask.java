package app.browser.ui;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final BrowserFragment fragment;

    public DeferredTask(BrowserFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Kind 0 captures the animation padding; any other kind captures the search padding.
        switch (kind) {
            case 0:
                BrowserFragment.captureAnimPadding(fragment);
                return;
            default:
                BrowserFragment.captureSearchPadding(fragment);
                return;
        }
    }
}
