/*
 * Worker thread that runs queued tasks in order and exits once its queue is empty. The first task
 * is awaited with a blocking take and later ones are polled; before exiting it rechecks the queue
 * under the owner's pending lock and removes its own map entry.
 */
package app.rtb;

import java.util.concurrent.LinkedBlockingQueue;

public abstract class TaskQueueThread extends Thread {
    private final LinkedBlockingQueue queue = new LinkedBlockingQueue();

    public TaskQueueThread(String str) {
        setName(str);
    }

    public final void enqueue(Runnable runnable) {
        this.queue.offer(runnable);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            ((Runnable) this.queue.take()).run();
        } catch (Throwable unused) {
        }
        while (true) {
            Runnable runnable = (Runnable) this.queue.poll();
            if (runnable != null) {
                runnable.run();
            } else {
                // The cast means only CatchAllPriceThread may subclass this.
                CatchAllPriceThread catchAllPriceThread = (CatchAllPriceThread) this;
                synchronized (catchAllPriceThread.owner.pending) {
                    // A task enqueued after poll returned null keeps the thread alive, and
                    // continue goes back to polling.
                    if (!this.queue.isEmpty()) {
                        continue;
                    }
                    catchAllPriceThread.owner.pending.remove(catchAllPriceThread.key);
                }
                return;
            }
        }
    }
}
