/*
 * Focus listener that passes the new focus state, with the stored Kotlin callback and HomeView
 * fragment, to HomeView.onUrlFocusChanged each time focus is gained or lost; the view argument is
 * not used.
 */
package app.browser.ui;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FocusChangeListener implements View.OnFocusChangeListener {

    public final Function1<Boolean, Unit> callback;
    public final HomeView fragment;

    public FocusChangeListener(Function1<Boolean, Unit> callback, HomeView fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        HomeView.onUrlFocusChanged(callback, fragment, hasFocus);
    }
}
