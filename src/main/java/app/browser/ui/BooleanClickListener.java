package app.browser.ui;

import android.view.View;

import app.fcm.ItemCallback;

public final class BooleanClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemCallback callback;

    public BooleanClickListener(int kind, ItemCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 reports true and every other kind reports false; a null callback makes the click
        // a no-op.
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
