/*
 * Calls a one-argument Kotlin function with a fixed Boolean on click: TRUE for kind 0 and FALSE
 * for any other kind. A null callback makes the click a no-op, and the function's result is
 * discarded.
 */
package app.browser.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class BooleanClickListener implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;

    public BooleanClickListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (callback != null) callback.invoke(Boolean.TRUE);
                return;
            default:
                if (callback != null) callback.invoke(Boolean.FALSE);
                return;
        }
    }
}
