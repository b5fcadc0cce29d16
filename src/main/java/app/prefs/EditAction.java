package app.prefs;

import com.zenralix.mpsp.nano.PreferenceProto$PreferenceItem;

/** A queued edit, run by the editor's commit under the page's lock: 1 puts an item, 2 removes a key. */
final class EditAction implements Runnable {
    private final int kind;
    private final PreferenceEditor editor;
    private final Object arg;

    EditAction(int kind, PreferenceEditor editor, Object arg) {
        this.kind = kind;
        this.editor = editor;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 1) {
            PreferenceProto$PreferenceItem item = (PreferenceProto$PreferenceItem) arg;
            editor.store.cachedItems.put(item.key, item);
        } else {
            editor.store.cachedItems.remove(arg);
        }
    }
}
