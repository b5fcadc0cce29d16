/*
 * Binds an a_2 controller and a weak reference to an action code; run passes both to static a of
 * nested a_2$k for 0 and to b for any other code.
 */
package app.mivenix;

import com.inmobi.ads.controllers.a_2$k;

import java.lang.ref.WeakReference;

/**
 * Runs one of two controller callbacks with a weak reference, chosen by {@code action}.
 */
public final class ControllerWeakTask implements Runnable {

    public final com.inmobi.ads.controllers.a_2 controller;

    /**
     * The reference is passed on as it is; run never calls get, so handling a cleared referent is
     * left to a_2$k.
     */
    public final WeakReference reference;

    public final int action;

    public ControllerWeakTask(com.inmobi.ads.controllers.a_2 controller, WeakReference reference, int action) {
        this.action = action;
        this.controller = controller;
        this.reference = reference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentAction = this.action;
        WeakReference weakReference = this.reference;
        com.inmobi.ads.controllers.a_2 currentController = this.controller;
        switch (currentAction) {
            case 0:
                a_2$k.a(currentController, weakReference);
                return;
            default:
                a_2$k.b(currentController, weakReference);
                return;
        }
    }
}
