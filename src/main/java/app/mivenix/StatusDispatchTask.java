/*
 * Packages an ad request status for an e_2 controller; run sends the controller and status to
 * static l when action is 0, otherwise to static r.
 */
package app.mivenix;

import com.inmobi.ads.InMobiAdRequestStatus;

public final class StatusDispatchTask implements Runnable {
    public final InMobiAdRequestStatus status;
    public final com.inmobi.ads.controllers.e_2 controller;
    public final int action;

    public StatusDispatchTask(com.inmobi.ads.controllers.e_2 controller, InMobiAdRequestStatus inMobiAdRequestStatus, int i) {
        this.action = i;
        this.controller = controller;
        this.status = inMobiAdRequestStatus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                com.inmobi.ads.controllers.e_2.l(this.controller, this.status);
                return;
            // Every nonzero code, for example 1, takes r.
            default:
                com.inmobi.ads.controllers.e_2.r(this.controller, this.status);
                return;
        }
    }
}
