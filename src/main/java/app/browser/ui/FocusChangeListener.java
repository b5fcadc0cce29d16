package app.browser.ui;

import android.view.View;

import app.fcm.ItemCallback;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final ItemCallback callback;
    public final HomeView fragment;

    public FocusChangeListener(ItemCallback callback, HomeView fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        HomeView.onUrlFocusChanged(callback, fragment, hasFocus);
    }
}
