package app.prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * Writes a committed page to disk under the page's file lock, then tells the other processes
 * through the page's content URI. The backup file is written first, so a write cut short still
 * leaves a whole copy that ProtoPreferences reads instead.
 */
final class ApplyTask implements Callable<Boolean> {
    private final PreferenceEditor editor;
    private final byte[] data;

    ApplyTask(PreferenceEditor editor, byte[] data) {
        this.editor = editor;
        this.data = data;
    }

    @Override
    public Boolean call() {
        ProtoPreferences store = editor.store;
        LockHandle lock = store.fileLock.acquire();
        try {
            write(store.backupFile);
            write(store.storeFile);
            store.backupFile.delete();
        } catch (Throwable t) {
            return Boolean.FALSE;
        } finally {
            lock.release();
        }
        try {
            store.manager.getContext().getContentResolver().notifyChange(store.uri, store.observer);
        } catch (Throwable ignored) {
        }
        return Boolean.TRUE;
    }

    private void write(File file) throws java.io.IOException {
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
            out.getFD().sync();
        } finally {
            out.close();
        }
    }
}
