package app.prefs;

/** A queued clear(): drops every stored item of the page (defaults stay). */
final class ClearAction implements Runnable {
    private final PreferenceEditor editor;

    ClearAction(PreferenceEditor editor) {
        this.editor = editor;
    }

    @Override
    public void run() {
        editor.store.cachedItems.clear();
    }
}
