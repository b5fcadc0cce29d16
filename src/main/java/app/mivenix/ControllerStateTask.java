/*
 * Binds an a_2 controller to an action code: 0 and 1 go to static d and e of a_2, while 2 and any
 * other code go to static a and b of the nested a_2$f, each taking just the controller.
 */
package app.mivenix;

import com.inmobi.ads.controllers.a_2$f;

/**
 * Runs one of four controller callbacks, chosen by {@code action}.
 */
public final class ControllerStateTask implements Runnable {

    public final com.inmobi.ads.controllers.a_2 controller;

    public final int action;

    public ControllerStateTask(com.inmobi.ads.controllers.a_2 controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentAction = this.action;
        com.inmobi.ads.controllers.a_2 currentController = this.controller;
        switch (currentAction) {
            case 0:
                com.inmobi.ads.controllers.a_2.d(currentController);
                return;
            case 1:
                com.inmobi.ads.controllers.a_2.e(currentController);
                return;
            case 2:
                a_2$f.a(currentController);
                return;
            // Codes 3 and above, and negative codes, all reach b.
            default:
                a_2$f.b(currentController);
                return;
        }
    }
}
