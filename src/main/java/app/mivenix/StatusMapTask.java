/*
 * Packages a Map for an e_2 controller; run passes controller and map to static t for action 0 and
 * to static s for all other codes.
 */
package app.mivenix;

import java.util.Map;

public final class StatusMapTask implements Runnable {
    public final Map map;
    public final com.inmobi.ads.controllers.e_2 controller;
    public final int action;

    /**
     * The map reference itself is stored, so changes made to that map before run executes are what
     * the callee sees.
     */
    public StatusMapTask(com.inmobi.ads.controllers.e_2 controller, Map map, int i) {
        this.action = i;
        this.controller = controller;
        this.map = map;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                com.inmobi.ads.controllers.e_2.t(this.controller, this.map);
                return;
            default:
                com.inmobi.ads.controllers.e_2.s(this.controller, this.map);
                return;
        }
    }
}
