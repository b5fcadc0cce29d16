/*
 * Click listener tied to a ConfirmationDialog that runs the dialog's positive action and dismisses
 * it when type is 0.
 */
package app.history.ui;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final ConfirmationDialog owner;

    public ClickHandler(ConfirmationDialog owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                owner.runPositiveAndDismiss();
                return;
            }
            // Every nonzero type, negative values included, runs the negative action and dismisses
            // the dialog.
            default: {
                owner.runNegativeAndDismiss();
                return;
            }
        }
    }
}
