package app.browser.ui;

import android.view.View;

import app.fcm.ItemCallback;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final ItemCallback callback;
    public final BrowserFragment fragment;

    public FocusChangeListener(ItemCallback callback, BrowserFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BrowserFragment.onUrlFocusChanged(callback, fragment, hasFocus);
    }
}
