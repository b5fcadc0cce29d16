package app.prefs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread side of a page: 1 delivers the changed keys to the listeners; 2 (no content observer
 * could be registered) re-reads the page from disk.
 */
final class MainThreadHandler extends Handler {
    private final ProtoPreferences store;

    MainThreadHandler(ProtoPreferences store, Looper looper, PrefsProvider manager) {
        super(looper);
        this.store = store;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ProtoPreferences.notifyListeners(store);
        } else if (msg.what == 2) {
            store.reloadAndNotify(true);
        }
    }
}
