package app.prefs;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Exclusive lock on a lock file, between the threads of this process and between processes.
 * When the file can't be locked (no such directory, read-only storage) only the thread lock is held.
 */
public final class FileLock2 {
    private static final ConcurrentHashMap<String, ReentrantLock> LOCKS = new ConcurrentHashMap<>();
    private final File file;

    public FileLock2(File file) {
        this.file = file;
    }

    public LockHandle acquire() {
        ReentrantLock threadLock = LOCKS.computeIfAbsent(file.getAbsolutePath(), k -> new ReentrantLock());
        threadLock.lock();
        try {
            FileChannel channel = new RandomAccessFile(file, "rw").getChannel();
            return new LockHandle(threadLock, channel.lock());
        } catch (Throwable t) {
            return new LockHandle(threadLock, null);
        }
    }

    public LockHandle lock() {
        return acquire();
    }

    /** Same exclusive lock (readers and writers alike). */
    public LockHandle readLock() {
        return acquire();
    }

    public LockHandle writeLock() {
        return acquire();
    }
}
