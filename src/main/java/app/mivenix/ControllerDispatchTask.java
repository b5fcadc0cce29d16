/*
 * Binds an a_2 controller and a la_2 argument to an action code; run passes both to static b of
 * a_2 for code 0 and to static c for any other code.
 */
package app.mivenix;

import com.inmobi.media.la_2;

/**
 * Runs one of two controller callbacks with a media argument, chosen by {@code action}.
 */
public final class ControllerDispatchTask implements Runnable {

    public final la_2 argument;

    public final com.inmobi.ads.controllers.a_2 controller;

    public final int action;

    /**
     * Nothing is checked here, so a null controller or argument is handed to a_2 as it is when run
     * executes.
     */
    public ControllerDispatchTask(com.inmobi.ads.controllers.a_2 controller, la_2 argument, int action) {
        this.action = action;
        this.controller = controller;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentAction = this.action;
        la_2 currentArgument = this.argument;
        com.inmobi.ads.controllers.a_2 currentController = this.controller;
        switch (currentAction) {
            case 0:
                com.inmobi.ads.controllers.a_2.b(currentController, currentArgument);
                return;
            // Any code besides 0 selects c.
            default:
                com.inmobi.ads.controllers.a_2.c(currentController, currentArgument);
                return;
        }
    }
}
