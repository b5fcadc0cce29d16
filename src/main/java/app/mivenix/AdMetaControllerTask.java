/*
 * Packages a call on a c controller as a Runnable; run hands the stored controller and ad meta
 * info to static A when action is 0 and to static B for any other code.
 */
package app.mivenix;

import com.inmobi.ads.AdMetaInfo;

public final class AdMetaControllerTask implements Runnable {
    public final AdMetaInfo adMetaInfo;
    public final com.inmobi.ads.controllers.c controller;
    public final int action;

    public AdMetaControllerTask(com.inmobi.ads.controllers.c controller, AdMetaInfo adMetaInfo, int i) {
        this.action = i;
        this.controller = controller;
        this.adMetaInfo = adMetaInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                com.inmobi.ads.controllers.c.A(this.controller, this.adMetaInfo);
                return;
            // Any nonzero action, even a negative one, takes this branch.
            default:
                com.inmobi.ads.controllers.c.B(this.controller, this.adMetaInfo);
                return;
        }
    }
}
