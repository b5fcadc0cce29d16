/*
 * Delivers one ad's lifecycle events (shown, interaction, dismiss and paid) on the main thread.
 * Each notify method builds a task and runs it at once when already on the main thread, and
 * otherwise posts it to this main-looper handler. The tasks read and set the flags here so each
 * event is logged once per handler, and some of them call back into listener.
 */
package ads.core;

import android.os.Handler;
import android.os.Looper;

import ads.Ad;
import ads2.PageAdUtils;

import java.util.HashMap;

public final class AdEventHandler extends Handler {
    final Ad ad;
    private final Thread mainThread;
    PageAdUtils listener;
    /**
     * These flags are set by the tasks, which reach them from the main thread through the notify
     * methods.
     */
    boolean shown = false;
    boolean interacted = false;
    boolean dismissed = false;
    boolean paid = false;

    public AdEventHandler(Ad ad) {
        super(Looper.getMainLooper());
        this.ad = ad;
        this.mainThread = Looper.getMainLooper().getThread();
    }

    public final void notifyInteraction(HashMap hashMap) {
        final InteractionTask task = new InteractionTask(this, hashMap, 0);
        if (Thread.currentThread() == mainThread) {
            task.run();
        } else {
            this.post(task);
        }
    }

    public final void notifyDismiss() {
        final InteractionTask task = new InteractionTask(this, null, 1);
        if (Thread.currentThread() == mainThread) {
            task.run();
        } else {
            this.post(task);
        }
    }

    public final void notifyPaid(AdValue2 value) {
        final PaidEventTask task = new PaidEventTask(this, value);
        if (Thread.currentThread() == mainThread) {
            task.run();
        } else {
            this.post(task);
        }
    }

    public final void notifyShown() {
        final ShowEventTask task = new ShowEventTask(this);
        if (Thread.currentThread() == mainThread) {
            task.run();
        } else {
            this.post(task);
        }
    }

    public final void setListener(PageAdUtils callback) {
        this.listener = callback;
    }
}
