/*
 * Runs a stored Kotlin no-argument function when a view is clicked. Every branch of the switch,
 * including default for kinds outside 0 to 6, makes the same null-checked invoke call, so the kind
 * value never changes the outcome. A null action makes the click do nothing, and the function's
 * return value is discarded.
 */
package app.browser.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 action;

    public ActionClickListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (action != null) action.invoke();
                return;
            case 1:
                if (action != null) action.invoke();
                return;
            case 2:
                if (action != null) action.invoke();
                return;
            case 3:
                if (action != null) action.invoke();
                return;
            case 4:
                if (action != null) action.invoke();
                return;
            case 5:
                if (action != null) action.invoke();
                return;
            case 6:
                if (action != null) action.invoke();
                return;
            default:
                if (action != null) action.invoke();
                return;
        }
    }
}
