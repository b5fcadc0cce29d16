// Stand-in for the Adjust SDK (com.adjust.sdk.AdjustAttribution): the public fields of an
// attribution.
package com.adjust.sdk;

import java.util.Objects;

/**
 * Unlike the real class, this one has no adid field.
 */
public class AdjustAttribution {
    public String trackerToken;
    public String trackerName;
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String clickLabel;

    static AdjustAttribution organic() {
        AdjustAttribution a = new AdjustAttribution();
        a.trackerToken = "organic";
        a.trackerName = "Organic";
        a.network = "Organic";
        a.campaign = "";
        a.adgroup = "";
        a.creative = "";
        return a;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdjustAttribution)) return false;
        AdjustAttribution a = (AdjustAttribution) o;
        return Objects.equals(trackerToken, a.trackerToken) && Objects.equals(trackerName, a.trackerName)
                && Objects.equals(network, a.network) && Objects.equals(campaign, a.campaign)
                && Objects.equals(adgroup, a.adgroup) && Objects.equals(creative, a.creative)
                && Objects.equals(clickLabel, a.clickLabel);
    }

    @Override
    public int hashCode() { return Objects.hash(trackerToken, network, campaign, adgroup, creative); }

    @Override
    public String toString() {
        return "tt:" + trackerToken + " tn:" + trackerName + " net:" + network + " cam:" + campaign
                + " adg:" + adgroup + " cre:" + creative + " cl:" + clickLabel;
    }
}
