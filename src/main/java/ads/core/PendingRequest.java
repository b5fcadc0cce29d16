/*
 * Packs clearPageAsync's network and page name into one message object for ManagerHandler.
 */
package ads.core;

import ads.AdNetwork;

final class PendingRequest {
    AdNetwork placement;
    String pageName;

    public PendingRequest(AdNetwork placement, String pageName) {
        this.placement = placement;
        this.pageName = pageName;
    }

}
