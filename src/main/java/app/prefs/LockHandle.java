package app.prefs;

import java.nio.channels.FileLock;
import java.util.concurrent.locks.ReentrantLock;

/** A held FileLock2: the thread lock of this process and the file lock across processes. */
public final class LockHandle {
    private final ReentrantLock threadLock;
    private final FileLock fileLock;

    LockHandle(ReentrantLock threadLock, FileLock fileLock) {
        this.threadLock = threadLock;
        this.fileLock = fileLock;
    }

    public void release() {
        try {
            if (fileLock != null) {
                fileLock.channel().close();
            }
        } catch (Throwable ignored) {
        } finally {
            threadLock.unlock();
        }
    }
}
