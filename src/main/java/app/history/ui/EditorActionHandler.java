/*
 * Forwards editor actions from a text field to HistoryActivity's static search handler, passing
 * the bound activity and the action id while ignoring the view and key event. The boolean it
 * returns tells Android whether the action was consumed.
 */
package app.history.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import free.proxy.browser.privatbrowser.sites.unblock.history.HistoryActivity;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final HistoryActivity activity;

    public EditorActionHandler(HistoryActivity historyActivity) {
        activity = historyActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return HistoryActivity.onSearchEditorAction(activity, actionId);
    }
}
