/*
 * Forwards a click on a list item to its adapter, with the position fixed when the listener was
 * built. Kind 0 calls ShortcutAdapter.handleItemClick, and any other kind calls
 * MenuAdapter.onItemClicked. The adapter must match its kind, or the cast throws
 * ClassCastException on click.
 */
package app.browser.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.MenuAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;


    public AdapterClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ShortcutAdapter.handleItemClick((ShortcutAdapter) adapter, position);
                return;
            default:
                ((MenuAdapter) adapter).onItemClicked(position);
                return;
        }
    }
}
