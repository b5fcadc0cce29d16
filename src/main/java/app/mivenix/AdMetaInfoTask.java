/*
 * Holds a b_2 controller, an ad meta info and an action code, and on run forwards both values to
 * one of two static methods of b_2.
 */
package app.mivenix;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.controllers.b_2;

/**
 * Runs one of two controller callbacks with ad meta info, chosen by {@code action}.
 */
public final class AdMetaInfoTask implements Runnable {

    public final b_2 controller;

    public final AdMetaInfo adMetaInfo;

    public final int action;

    public AdMetaInfoTask(b_2 controller, AdMetaInfo adMetaInfo, int action) {
        this.action = action;
        this.controller = controller;
        this.adMetaInfo = adMetaInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // All three fields are final, so copying them into locals does not change the values used.
        int currentAction = this.action;
        AdMetaInfo currentInfo = this.adMetaInfo;
        b_2 currentController = this.controller;
        switch (currentAction) {
            case 0:
                b_2.a(currentController, currentInfo);
                return;
            // Codes other than 0, such as 1 or -1, all call b.
            default:
                b_2.b(currentController, currentInfo);
                return;
        }
    }
}
