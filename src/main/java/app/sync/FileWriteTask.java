/*
 * Persists one EventRecord as a new file in the EventStore while holding the store's lock, then
 * asks the store's sender, if there is one, to schedule a flush. The file holds a 4-byte
 * little-endian data length, a 4-byte type and then the data bytes. A failed write deletes the
 * partial file so that a later flush does not pick it up.
 */
package app.sync;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.prefs.LockHandle;

final class FileWriteTask implements Runnable {
    final EventStore store;
    private final EventRecord event;

    FileWriteTask(EventStore store, EventRecord event) {
        this.store = store;
        this.event = event;
    }

    @Override
    public final void run() {
        EventRecord event = this.event;
        EventStore store = this.store;
        LockHandle lockHandle = store.lock.acquire();
        File file = EventStore.newEventFile(store);
        RandomAccessFile randomAccessFile = null;
        try {
            byte[] bytes;
            ByteBuffer bytebuffer;
            int i;
            if (event.data != null)
                i = event.data.length;
            else
                i = 0;
            // In rws mode each write reaches storage, content and metadata, before it returns.
            // setLength(0) clears anything already at that path.
            randomAccessFile = new RandomAccessFile(file, "rws");
            randomAccessFile.setLength(0L);
            // Example: 3 data bytes give an 11-byte file holding length 3, the type, then the
            // bytes. Null data is stored as length 0 with only the header.
            bytebuffer = ByteBuffer.allocate(i + 8);
            bytebuffer.order(ByteOrder.LITTLE_ENDIAN);
            bytebuffer.putInt(i);
            bytebuffer.putInt(event.type);
            if (i > 0)
                bytebuffer.put(event.data);
            bytes = bytebuffer.array();
            randomAccessFile.write(bytes);
            randomAccessFile.close();
        }catch(Throwable throwable) {
            throwable.printStackTrace();
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Throwable ignored) {
                }
            }
            file.delete();
        }
        // A flush is scheduled after every attempt, including one that failed and deleted its
        // file.
        lockHandle.release();
        if (store.sender != null)
            store.sender.scheduleFlush();
    }
}
