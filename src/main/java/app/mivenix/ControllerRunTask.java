/*
 * Binds an e_2 controller to an action code; run calls static w for 0, v for 1 and p for every
 * other code, each with the controller as its only argument.
 */
package app.mivenix;

/**
 * Runs one of three controller callbacks, chosen by {@code action}.
 */
public final class ControllerRunTask implements Runnable {

    public final com.inmobi.ads.controllers.e_2 controller;

    public final int action;

    public ControllerRunTask(com.inmobi.ads.controllers.e_2 controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentAction = this.action;
        com.inmobi.ads.controllers.e_2 currentController = this.controller;
        switch (currentAction) {
            case 0:
                com.inmobi.ads.controllers.e_2.w(currentController);
                return;
            case 1:
                com.inmobi.ads.controllers.e_2.v(currentController);
                return;
            // Code 2 and any out-of-range code such as 9 both end up calling p.
            default:
                com.inmobi.ads.controllers.e_2.p(currentController);
                return;
        }
    }
}
