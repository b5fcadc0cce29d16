package app.prefs;

import android.database.ContentObserver;

/** Another process wrote the page: read it again from disk and tell the listeners what changed. */
final class ChangeObserver extends ContentObserver {
    private final ProtoPreferences store;

    ChangeObserver(ProtoPreferences store) {
        super(null);
        this.store = store;
    }

    @Override
    public void onChange(boolean selfChange) {
        store.reloadAndNotify(true);
    }
}
