package app.browser.ui;

import android.view.View;

/**
 * Every kind returns without acting, so this listener never changes state.
 */
public final class ConstantClickListener implements View.OnClickListener {
    public final int kind;

    public ConstantClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Only reads the field; the click has no other effect.
                int INITIAL_STATE = HomeView.INITIAL_STATE;
                return;
            default:
                return;
        }
    }
}
