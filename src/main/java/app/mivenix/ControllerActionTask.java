/*
 * Binds a d_2 controller to an action code so that a later run calls one of three static methods
 * of d_2 with that controller alone.
 */
package app.mivenix;

/**
 * Runs one of three controller callbacks, chosen by {@code action}.
 */
public final class ControllerActionTask implements Runnable {

    public final com.inmobi.ads.controllers.d_2 controller;

    public final int action;

    public ControllerActionTask(com.inmobi.ads.controllers.d_2 controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentAction = this.action;
        com.inmobi.ads.controllers.d_2 currentController = this.controller;
        switch (currentAction) {
            case 0:
                com.inmobi.ads.controllers.d_2.B(currentController);
                return;
            case 1:
                com.inmobi.ads.controllers.d_2.D(currentController);
                return;
            // Reached for 2 and for every other code outside 0 and 1, so an unknown code calls E
            // rather than failing.
            default:
                com.inmobi.ads.controllers.d_2.E(currentController);
                return;
        }
    }
}
